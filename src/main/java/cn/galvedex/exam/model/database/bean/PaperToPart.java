/*
 * Describes one part of an exam paper, with its IDs, name, remark, question count and score, plus
 * the list of Question objects in that part. The whole part, questions included, can be passed
 * between Android components as a Parcelable. writeToParcel and the protected Parcel constructor
 * must handle the fields in the same order, and CREATOR is what the platform calls to rebuild
 * instances. The eight-argument constructor leaves questionList null, and getQuestionList then
 * hands out an empty list.
 */
package cn.galvedex.exam.model.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PaperToPart implements Parcelable {

    //主键
    private Long lid;
    //考生试卷ID
    private Long resitId;
    //试卷ID
    private Long id;
    //考试ID
    private Long examId;
    //部分名称
    private String name;
    //部分名称备注
    private String remark;
    //部分题目数量
    private Integer partCount;
    //部分题目分数
    private Double partScore;



    /**
     * Neither public constructor sets this list; it is filled through setQuestionList or when the
     * part is read from a Parcel.
     */
    private List<Question> questionList;

    public static final Creator<PaperToPart> CREATOR = new Creator<PaperToPart>() {
        @Override
        public PaperToPart createFromParcel(Parcel in) {
            return new PaperToPart(in);
        }

        @Override
        public PaperToPart[] newArray(int size) {
            return new PaperToPart[size];
        }
    };

    public PaperToPart(Long lid, Long resitId, Long id, Long examId, String name, String remark, Integer partCount, Double partScore) {
        this.lid = lid;
        this.resitId = resitId;
        this.id = id;
        this.examId = examId;
        this.name = name;
        this.remark = remark;
        this.partCount = partCount;
        this.partScore = partScore;
    }

    public PaperToPart() {
    }

    public Long getLid() {
        return lid;
    }

    public void setLid(Long lid) {
        this.lid = lid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getExamId() {
        return examId;
    }

    public void setExamId(Long examId) {
        this.examId = examId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getPartCount() {
        return partCount;
    }

    public void setPartCount(Integer partCount) {
        this.partCount = partCount;
    }

    public Double getPartScore() {
        return partScore;
    }

    public void setPartScore(Double partScore) {
        this.partScore = partScore;
    }

    /**
     * A null list yields a new empty ArrayList on each call, so elements added to that returned
     * list are not kept. Only setQuestionList stores a list.
     */
    public List<Question> getQuestionList() {
        if (questionList == null){
            return new ArrayList<>();
        }
        return questionList;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }

    public Long getResitId() {
        return resitId;
    }

    public void setResitId(Long resitId) {
        this.resitId = resitId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields go through writeValue, which tags each value with its type so that null IDs
        // or counts survive the trip. The read side must follow this exact order, so a new field
        // has to be added at the same position in both methods.
        dest.writeValue(this.lid);
        dest.writeValue(this.resitId);
        dest.writeValue(this.id);
        dest.writeValue(this.examId);
        dest.writeString(this.name);
        dest.writeString(this.remark);
        dest.writeValue(this.partCount);
        dest.writeValue(this.partScore);
        // A null list is written as a marker that createTypedArrayList reads back as null, not as
        // an empty list.
        dest.writeTypedList(this.questionList);
    }

    protected PaperToPart(Parcel in) {
        this.lid = (Long) in.readValue(Long.class.getClassLoader());
        this.resitId = (Long) in.readValue(Long.class.getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.examId = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.remark = in.readString();
        this.partCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.partScore = (Double) in.readValue(Double.class.getClassLoader());
        this.questionList = in.createTypedArrayList(Question.CREATOR);
    }
}
