/*
 * Holds one course-directory entry: id, learning-record id, name, size, type, url, read flag and
 * model type. It is Parcelable so it can travel in an Android Intent or Bundle. writeToParcel and
 * the Parcel constructor handle the fields in one fixed order, and CREATOR rebuilds instances
 * through that constructor.
 */
package cn.galvedex.exam.model.server.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseDirectoryVO implements Parcelable {

    /**
     * Codes for the type field, held as strings and compared against getType.
     */
    public static final String DOCUMENT = "1";
    public static final String VIDEO = "2";
    public static final String MUSIC = "3";
    public static final String LINK = "4";

    private int id;
    private int learnRecordId;
    private String name;
    private double size;
    private String type;
    private String url;
    private String isRead;//是否需要阅读

    private String modelType;

    /**
     * The getters for modelType, isRead and type map null to an empty string, so callers can
     * compare against constants such as VIDEO without a null check. The name and url getters
     * return the stored value, which may be null.
     */
    public String getModelType() {
        return modelType == null ? "" : modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getIsRead() {
        return isRead == null ? "" : isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLearnRecordId() {
        return learnRecordId;
    }

    public void setLearnRecordId(int learnRecordId) {
        this.learnRecordId = learnRecordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public CourseDirectoryVO() {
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
        // This write order is the parcel layout, and the Parcel constructor reads in exactly this
        // sequence. A new field must be appended in both places at the same position.
        dest.writeInt(this.id);
        dest.writeInt(this.learnRecordId);
        dest.writeString(this.name);
        dest.writeDouble(this.size);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeString(this.isRead);
        dest.writeString(this.modelType);
    }

    /**
     * Reads back in writeToParcel's order. A null string written there comes back as null, not as
     * the empty string that the getters present.
     */
    protected CourseDirectoryVO(Parcel in) {
        this.id = in.readInt();
        this.learnRecordId = in.readInt();
        this.name = in.readString();
        this.size = in.readDouble();
        this.type = in.readString();
        this.url = in.readString();
        this.isRead = in.readString();
        this.modelType = in.readString();
    }

    /**
     * Required by Parcelable: Android calls it to rebuild single instances and typed arrays when
     * unparcelling.
     */
    public static final Parcelable.Creator<CourseDirectoryVO> CREATOR = new Parcelable.Creator<CourseDirectoryVO>() {
        @Override
        public CourseDirectoryVO createFromParcel(Parcel source) {
            return new CourseDirectoryVO(source);
        }

        @Override
        public CourseDirectoryVO[] newArray(int size) {
            return new CourseDirectoryVO[size];
        }
    };
}
