/*
 * Holds one option of a question: its ids, label, content, attachment and correctness flag, plus
 * the ids linking it to a part, question, exam and bank. It also carries a display state that is
 * kept in memory and in parcels. It implements Parcelable, so options can pass between screens
 * with their current display state. The Parcel constructor and writeToParcel share one field
 * order, so a new field must be added at the same position in both.
 */
package cn.galvedex.exam.model.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能说明: 试题选项实体
 */
public class Answer implements Parcelable {

    //主键
    private Long lid;
    //选项ID
    private Long id;
    //选项序号
    private String number;
    //选项内容
    private String content;
    //选项附件
    private String attachment;
    //是否正确答案 "1"正确
    private String ifCorrect;
    //部分ID
    private Long paperToPartId;
    //题目ID
    private Long questionId;
    //考试ID
    private Long examId;
    //题库ID
    private Long bankId;

    //选项显示状态(不入库) "0"错误 "1"正确 "2"未选 "3"已选
    private String answerState = "2";

    /**
     * Used by Parcel and Intent extras to rebuild instances; newArray lets typed arrays of options
     * be read back.
     */
    public static final Creator<Answer> CREATOR = new Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel in) {
            return new Answer(in);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };

    /**
     * Sets all stored fields; answerState is not a parameter and keeps its default "2".
     */
    public Answer(Long lid, Long id, String number, String content, String attachment, String ifCorrect, Long paperToPartId, Long questionId, Long examId, Long bankId) {
        this.lid = lid;
        this.id = id;
        this.number = number;
        this.content = content;
        this.attachment = attachment;
        this.ifCorrect = ifCorrect;
        this.paperToPartId = paperToPartId;
        this.questionId = questionId;
        this.examId = examId;
        this.bankId = bankId;
    }

    /**
     * Builds an option from label, content and attachment alone; every id and ifCorrect stay null,
     * and answerState is "2".
     */
    public Answer(String number, String content, String attachment) {
        this.number = number;
        this.content = content;
        this.attachment = attachment;
    }

    /**
     * Leaves every field null except answerState, which is "2" from its initialiser.
     */
    public Answer() {
    }

    /**
     * Longs use readValue so a null id written by writeValue comes back as null; readLong could
     * not represent null.
     */
    protected Answer(Parcel in) {
        this.lid = (Long) in.readValue(Long.class.getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.number = in.readString();
        this.content = in.readString();
        this.attachment = in.readString();
        this.ifCorrect = in.readString();
        this.paperToPartId = (Long) in.readValue(Long.class.getClassLoader());
        this.questionId = (Long) in.readValue(Long.class.getClassLoader());
        this.examId = (Long) in.readValue(Long.class.getClassLoader());
        this.bankId = (Long) in.readValue(Long.class.getClassLoader());
        // Unlike the full constructor, this restores the sender's display state, so an option
        // marked "3" arrives as "3".
        this.answerState = in.readString();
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getIfCorrect() {
        return ifCorrect;
    }

    public void setIfCorrect(String ifCorrect) {
        this.ifCorrect = ifCorrect;
    }

    public Long getPaperToPartId() {
        return paperToPartId;
    }

    public void setPaperToPartId(Long paperToPartId) {
        this.paperToPartId = paperToPartId;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public Long getExamId() {
        return examId;
    }

    public void setExamId(Long examId) {
        this.examId = examId;
    }

    public Long getBankId() {
        return bankId;
    }

    public void setBankId(Long bankId) {
        this.bankId = bankId;
    }

    public String getAnswerState() {
        return answerState;
    }

    /**
     * No check is made here, so any string is accepted, not just "0" to "3".
     */
    public void setAnswerState(String answerState) {
        this.answerState = answerState;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeValue(this.lid);
        dest.writeValue(this.id);
        dest.writeString(this.number);
        dest.writeString(this.content);
        dest.writeString(this.attachment);
        dest.writeString(this.ifCorrect);
        dest.writeValue(this.paperToPartId);
        dest.writeValue(this.questionId);
        dest.writeValue(this.examId);
        dest.writeValue(this.bankId);
        dest.writeString(this.answerState);
    }
}
