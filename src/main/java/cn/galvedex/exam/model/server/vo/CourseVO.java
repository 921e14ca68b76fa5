/*
 * Carries a course, or a module of one, as returned by the server: ids, names, creator and
 * modifier, display text and start and end times. It is Parcelable so it can be passed between
 * Android components. Long fields go through writeValue and readValue so that null survives the
 * round trip, while int fields use writeInt and readInt and default to 0. writeToParcel and the
 * Parcel constructor must list the fields in one order.
 */
package cn.galvedex.exam.model.server.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseVO implements Parcelable {

    /**
     * String labels for two kinds of entry, a college and a course.
     */
    public static final String COLLEGE_TYPE = "COLLEGE_TYPE";
    public static final String COURSE_TYPE = "COURSE_TYPE";

    /**
     * The ids and times are boxed Longs, so each may be null when the value was never set.
     * Unboxing one into a long without a check throws NullPointerException.
     */
    private Long courseId;
    private String courseName;
    private String courseText;
    private String courseUrl;
    private String createTime;// 接口 创建时间 后台返回数据格式为yyyy-mm-s hh24:mi:ss
    private int createrId;// 接口 创建人id
    private Long endTime;// 结束时间（毫秒）
    private int enterpriseId;// 接口 所属企业id
    private Long id;// 接口 ID
    private String learnTimeStr;// 接口  学习时间  格式  HH时MM分
    private String modificationTime;// 接口 修改时间 后台返回数据格式为yyyy-mm-s hh24:mi:ss
    private int modifierId;// 接口 修改人id
    private String name;// 接口  名称
    private Long projectId;// 接口  项目id
    private Long startTime;// 开始时间（毫秒）
    private String modeType;

    private String text;//模块内容

    /**
     * Only text and modeType fall back to an empty string on null. Every other getter returns the
     * stored value unchanged, which for a String or Long may be null.
     */
    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getModeType() {
        return modeType == null ? "" : modeType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseText() {
        return courseText;
    }

    public void setCourseText(String courseText) {
        this.courseText = courseText;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCreaterId() {
        return createrId;
    }

    public void setCreaterId(int createrId) {
        this.createrId = createrId;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLearnTimeStr() {
        return learnTimeStr;
    }

    public void setLearnTimeStr(String learnTimeStr) {
        this.learnTimeStr = learnTimeStr;
    }

    public String getModificationTime() {
        return modificationTime;
    }

    public void setModificationTime(String modificationTime) {
        this.modificationTime = modificationTime;
    }

    public int getModifierId() {
        return modifierId;
    }

    public void setModifierId(int modifierId) {
        this.modifierId = modifierId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * An empty instance leaves every Long and String null and every int at 0.
     */
    public CourseVO() {
    }


    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each Long, or a null marker. A null courseId,
        // endTime, id, projectId or startTime is therefore restored as null rather than 0.
        dest.writeValue(this.courseId);
        dest.writeString(this.courseName);
        dest.writeString(this.courseText);
        dest.writeString(this.courseUrl);
        dest.writeString(this.createTime);
        // Primitive ints are written raw. An unset createrId, enterpriseId or modifierId arrives
        // on the other side as 0.
        dest.writeInt(this.createrId);
        dest.writeValue(this.endTime);
        dest.writeInt(this.enterpriseId);
        dest.writeValue(this.id);
        dest.writeString(this.learnTimeStr);
        dest.writeString(this.modificationTime);
        dest.writeInt(this.modifierId);
        dest.writeString(this.name);
        dest.writeValue(this.projectId);
        dest.writeValue(this.startTime);
        dest.writeString(this.modeType);
        dest.writeString(this.text);
    }

    /**
     * Reads the fields in the exact sequence writeToParcel wrote them. If the two lists drift
     * apart, every later read is shifted, and the result is a wrong object or an exception.
     */
    protected CourseVO(Parcel in) {
        // The cast to Long matches the writeValue call: a Long written there is returned as a
        // Long, and a null is returned as null.
        this.courseId = (Long) in.readValue(Long.class.getClassLoader());
        this.courseName = in.readString();
        this.courseText = in.readString();
        this.courseUrl = in.readString();
        this.createTime = in.readString();
        this.createrId = in.readInt();
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.enterpriseId = in.readInt();
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.learnTimeStr = in.readString();
        this.modificationTime = in.readString();
        this.modifierId = in.readInt();
        this.name = in.readString();
        this.projectId = (Long) in.readValue(Long.class.getClassLoader());
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.modeType = in.readString();
        this.text = in.readString();
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild an instance through the
     * Parcel constructor, and newArray to allocate typed arrays.
     */
    public static final Parcelable.Creator<CourseVO> CREATOR = new Parcelable.Creator<CourseVO>() {
        @Override
        public CourseVO createFromParcel(Parcel source) {
            return new CourseVO(source);
        }

        @Override
        public CourseVO[] newArray(int size) {
            return new CourseVO[size];
        }
    };
}
