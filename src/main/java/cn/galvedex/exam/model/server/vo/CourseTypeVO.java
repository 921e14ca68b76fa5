/*
 * Course type with an id and a name that can be passed between Android components as a Parcelable.
 * writeToParcel writes the id and then the name, and the Parcel constructor reads them back in
 * that same order; the two sides must stay in step. CREATOR is the hook Android uses to rebuild
 * instances.
 */
package cn.galvedex.exam.model.server.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程类型
 */
public class CourseTypeVO implements Parcelable {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used rather than writeLong, so a null id is written and read back as null.
        dest.writeValue(this.id);
        dest.writeString(this.name);
    }

    protected CourseTypeVO(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
    }

    public static final Creator<CourseTypeVO> CREATOR = new Creator<CourseTypeVO>() {
        @Override
        public CourseTypeVO createFromParcel(Parcel source) {
            return new CourseTypeVO(source);
        }

        @Override
        public CourseTypeVO[] newArray(int size) {
            return new CourseTypeVO[size];
        }
    };
}
