/*
 * Represents one row of the online enrollment list and carries it between Android components
 * through Parcel. The row holds the enrollment period, id, name, an enrollment status and an audit
 * status. Each status is a String code from one of the two constant sets at the top of the class.
 * The Parcel constructor and writeToParcel must stay in step field for field, and CREATOR joins
 * them for the framework.
 */
package cn.galvedex.exam.model.server.vo.enroll;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 在线报名列表.
 */
public class EnrollListVO implements Parcelable{
    /**
     * 等待审核
     */
    public static final String CHECK = "1";
    /**
     * 报名成功
     */
    public static final String PASS = "2";

    /**
     * 审核不通过
     */
    public static final String UN_PASS = "3";

    /**
     * 报名未开始
     */
    public static final String ENROLL_NOT_START = "1";
    /**
     * 报名已经开始
     */
    public static final String ENROLL_START = "2";

    /**
     * 报名已经结束
     */
    public static final String ENROLL_FINISH = "3";

    /**
     * -- GETTER --
     *  报名结束时间
     */
    private long enrollEndTime;

    /**
     * -- GETTER --
     *  报名的ID
     */
    private int enrollId;

    /**
     * -- GETTER --
     *  报名考试的名字
     */
    private String enrollName;

    /**
     * -- GETTER --
     *  报名开始时间
     */
    private long enrollStartTime;

    /**
     * -- GETTER --
     *  1 报名未开始  2 报名已经开始  3 已经报名结束.
     */
    private String enrollStatus;
    /**
     * -- GETTER --
     *  审核状态
     */
    private String auditStatus;

    /**
     * Only this getter and no other here maps null to "", so getEnrollName and getEnrollStatus can
     * still return null.
     */
    public String getAuditStatus() {
        return auditStatus == null ? "" : auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public EnrollListVO() {
    }

    /**
     * Reads in the same order writeToParcel writes: long, int, String, long, String, String. If
     * one side is reordered or gains a field without the other, every later value is read from the
     * wrong slot.
     */
    protected EnrollListVO(Parcel in) {
        enrollEndTime = in.readLong();
        enrollId = in.readInt();
        enrollName = in.readString();
        enrollStartTime = in.readLong();
        enrollStatus = in.readString();
        auditStatus = in.readString();
    }

    /**
     * 获取报名结束时间
     * @return
     */
    public long getEnrollEndTime() {
        return enrollEndTime;
    }
    /**
     * 设置报名结束时间
     */
    public void setEnrollEndTime(long enrollEndTime) {
        this.enrollEndTime = enrollEndTime;
    }

    public int getEnrollId() {
        return enrollId;
    }

    public void setEnrollId(int enrollId) {
        this.enrollId = enrollId;
    }

    public String getEnrollName() {
        return enrollName;
    }

    public void setEnrollName(String enrollName) {
        this.enrollName = enrollName;
    }

    public long getEnrollStartTime() {
        return enrollStartTime;
    }

    public void setEnrollStartTime(long enrollStartTime) {
        this.enrollStartTime = enrollStartTime;
    }

    /**
     * Compare against ENROLL_NOT_START, ENROLL_START or ENROLL_FINISH, not CHECK, PASS or UN_PASS.
     * Both sets use "1" to "3", so "2" alone could mean started or passed.
     */
    public String getEnrollStatus() {
        return enrollStatus;
    }

    public void setEnrollStatus(String enrollStatus) {
        this.enrollStatus = enrollStatus;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags) {
        dest.writeLong(this.enrollEndTime);
        dest.writeInt(this.enrollId);
        dest.writeString(this.enrollName);
        dest.writeLong(this.enrollStartTime);
        dest.writeString(this.enrollStatus);
        dest.writeString(this.auditStatus);
    }
    /**
     * Parcelable needs this static field to rebuild objects. createFromParcel goes through the
     * protected constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<EnrollListVO> CREATOR = new Parcelable.Creator<EnrollListVO>() {
        @Override
        public EnrollListVO createFromParcel(Parcel source) {
            return new EnrollListVO(source);
        }

        @Override
        public EnrollListVO[] newArray(int size) {
            return new EnrollListVO[size];
        }
    };
}
