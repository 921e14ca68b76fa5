/*
 * Holds the details of one enrollment as private fields that are read and written only through
 * getter and setter pairs. Each String getter returns an empty string when its field is null, so
 * screens can show or compare the value without a null check. The two long times and the int id
 * have no such guard and read 0 until a setter runs. The class implements Serializable, so an
 * instance can pass through Java serialization as one object.
 */
package cn.galvedex.exam.model.server.vo.enroll;

import java.io.Serializable;

/**
 * 报名详情的VO
 */
public class EnrollDetailsVO implements Serializable {

    /**
     * -- GETTER --
     *  审核不通过的备注
     */
    private String auditRemark;
    /**
     * -- GETTER --
     *  审核状态
     */
    private String auditStatus;
    /**
     * -- GETTER --
     *  报名的状态
     *
     */
    private String enrollStatus;
    /**
     * -- GETTER --
     *  收集的信息
     */
    private String gatherInfo;

    /**
     * -- GETTER --
     *  报名的部门名称
     */
    private String deptNames;

    /**
     * -- GETTER --
     *  考试的结束时间.
     */
    private long enrollEndTime;

    /**
     * -- GETTER --
     *  收集的信息.
     */
    private String enrollGatherInfo;

    /**
     * -- GETTER --
     *  报名的ID
     */
    private int enrollId;

    /**
     * -- GETTER --
     *  报名的考试名字.
     */
    private String enrollName;

    /**
     * -- GETTER --
     *  报名的说明
     */
    private String enrollRemark;

    /**
     * -- GETTER --
     *  开始的时间.
     */
    private long enrollStartTime;

    /**
     * -- GETTER --
     *  报名人的证件号
     */
    private String idNumbers;

    /**
     * -- GETTER --
     *  报名的员工姓名.
     */
    private String name;

    /**
     * -- GETTER --
     *  手机号码
     */
    private String phone;

    /**
     * Setters store null as given, so the field can hold null, but this getter and every other
     * String getter below turn it into "" on the way out.
     */
    public String getAuditRemark() {
        return auditRemark == null ? "" : auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getAuditStatus() {
        return auditStatus == null ? "" : auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getEnrollStatus() {
        return enrollStatus == null ? "" : enrollStatus;
    }

    public void setEnrollStatus(String enrollStatus) {
        this.enrollStatus = enrollStatus;
    }

    public String getGatherInfo() {
        return gatherInfo == null ? "" : gatherInfo;
    }

    public void setGatherInfo(String gatherInfo) {
        this.gatherInfo = gatherInfo;
    }

    public String getDeptNames() {
        return deptNames == null ? "" : deptNames;
    }

    public void setDeptNames(String deptNames) {
        this.deptNames = deptNames;
    }

    /**
     * A primitive long cannot be null, so an unset end time reads as 0 rather than an empty value;
     * the unit of the number is not fixed by this class.
     */
    public long getEnrollEndTime() {
        return enrollEndTime;
    }

    public void setEnrollEndTime(long enrollEndTime) {
        this.enrollEndTime = enrollEndTime;
    }

    public String getEnrollGatherInfo() {
        return enrollGatherInfo == null ? "" : enrollGatherInfo;
    }

    public void setEnrollGatherInfo(String enrollGatherInfo) {
        this.enrollGatherInfo = enrollGatherInfo;
    }

    /**
     * An id of 0 means either that the setter was never called or that the source really sent 0;
     * this class cannot tell the two apart.
     */
    public int getEnrollId() {
        return enrollId;
    }

    public void setEnrollId(int enrollId) {
        this.enrollId = enrollId;
    }

    public String getEnrollName() {
        return enrollName == null ? "" : enrollName;
    }

    public void setEnrollName(String enrollName) {
        this.enrollName = enrollName;
    }

    public String getEnrollRemark() {
        return enrollRemark == null ? "" : enrollRemark;
    }

    public void setEnrollRemark(String enrollRemark) {
        this.enrollRemark = enrollRemark;
    }

    public long getEnrollStartTime() {
        return enrollStartTime;
    }

    public void setEnrollStartTime(long enrollStartTime) {
        this.enrollStartTime = enrollStartTime;
    }

    public String getIdNumbers() {
        return idNumbers == null ? "" : idNumbers;
    }

    public void setIdNumbers(String idNumbers) {
        this.idNumbers = idNumbers;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
