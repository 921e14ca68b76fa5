/*
 * Carries a question bank's id, name and owning enterprise id, and can travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the fields in the
 * same order: id, name, enterpriseId. A change to one side needs the same change to the other.
 */
package cn.galvedex.exam.model.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能说明: 题库实体
 */
public class QuestionBank implements Parcelable {

    //题库ID
    private Long id;
    //题库名称
    private String name;
    //企业ID
    private Long enterpriseId;

    /**
     * Used by Parcel and Intent extras to rebuild banks; newArray lets typed arrays be read back.
     */
    public static final Creator<QuestionBank> CREATOR = new Creator<QuestionBank>() {
        @Override
        public QuestionBank createFromParcel(Parcel in) {
            return new QuestionBank(in);
        }

        @Override
        public QuestionBank[] newArray(int size) {
            return new QuestionBank[size];
        }
    };

    public QuestionBank(Long id, String name, Long enterpriseId) {
        this.id = id;
        this.name = name;
        this.enterpriseId = enterpriseId;
    }

    public QuestionBank() {
    }

    /**
     * Long fields go through readValue rather than readLong, so a null id or enterpriseId written
     * by writeValue comes back as null, not 0.
     */
    protected QuestionBank(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.enterpriseId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeValue(this.enterpriseId);
    }
}
