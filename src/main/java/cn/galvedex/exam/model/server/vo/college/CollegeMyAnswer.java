/*
 * Holds a Long id and the strings an and yn, and moves them through an Android Parcel.
 * writeToParcel writes them in the order id, an, yn, and the Parcel constructor reads them back in
 * that same order. CREATOR rebuilds instances from that stream.
 */
package cn.galvedex.exam.model.server.vo.college;

import android.os.Parcel;
import android.os.Parcelable;

public class CollegeMyAnswer implements Parcelable {
    private Long id;
    private String an;
    private String yn;

    public CollegeMyAnswer(Long id, String an, String yn) {
        this.id = id;
        this.an = an;
        this.yn = yn;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Null becomes an empty string only in this getter; writeToParcel still writes the stored
     * null.
     */
    public String getAn() {
        if (an==null)
            return "";
        return an;
    }

    public void setAn(String an) {
        this.an = an;
    }

    public String getYn() {
        if (yn==null){
            return "";
        }
        return yn;
    }

    public void setYn(String yn) {
        this.yn = yn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value, so a null id survives the round trip.
        dest.writeValue(this.id);
        dest.writeString(this.an);
        dest.writeString(this.yn);
    }

    /**
     * Reads must match the write order exactly, or an and yn would be swapped.
     */
    protected CollegeMyAnswer(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.an = in.readString();
        this.yn = in.readString();
    }

    public static final Creator<CollegeMyAnswer> CREATOR = new Creator<CollegeMyAnswer>() {
        @Override
        public CollegeMyAnswer createFromParcel(Parcel source) {
            return new CollegeMyAnswer(source);
        }

        @Override
        public CollegeMyAnswer[] newArray(int size) {
            return new CollegeMyAnswer[size];
        }
    };
}
