/*
 * Represents one exam or practice question together with the examinee's state for it. That state
 * covers identifiers tying the question to an exam, paper part and bank; the question text; type
 * and difficulty codes; scores and answers; a marker; confirmation and favourite flags; and the
 * list of answer options. The class serves as a list item for a multi-type RecyclerView adapter
 * through getItemType, and it travels between Android components as a Parcelable, with
 * writeToParcel and the Parcel constructor handling every field in one fixed order. Helper methods
 * turn the type and difficulty codes into Chinese labels and test whether a type code means
 * multiple choice. Several String getters replace null with the empty string.
 */
package cn.galvedex.exam.model.database.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明: 试题实体
 */
public class Question implements Parcelable, MultiItemEntity {

    /**
     * Type code for practical questions; it matches the "4" case of switchQuestionType.
     */
    public static final String OPERATION = "4";

    /**
     * Starts at 1 and has no setter, so it changes only when a Parcel supplies a different value.
     * getItemType hands it to the adapter to pick a layout.
     */
    private int itemType = 1;

    //主键
    private Long lid;
    //题目ID
    private Long id;
    //考试ID
    private Long examId;
    //部分ID
    private Long paperToPartId;
    //题库ID
    private Long bankId;
    //试题标题
    private String title;
    //试题类型
    private String type;
    //难度系数
    private String difficulty;
    //试题所属知识点
    private String knowledge;
    //试题解析
    private String analysis;
    //试题附件
    private String attachment;
    //解析附件
    private String analysisAttachment;
    //试题分数
    private Double score;
    //考生分数
    private Double examineeScore;
    //考生答案
    private String examineeAnswer;
    //部分名称
    private String partName;
    //部分名称备注
    private String partRemark;
    //部分题目数量
    private Integer partCount;
    //每题分数
    private Double partScore;


    //题目序号
    private int index;
    //是否显示footer
    private boolean isShowFooterView;
    //考生答题记录
    private String answer;
    //答题标记
    private String marker;
    //是否已确定答案
    private boolean isSureAnswer;
    //是否已收藏
    private boolean isCollect;
    //是否收藏
    private String isCollection;

    private List<Answer> answerList;


    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    /**
     * Leaves every object field null and itemType at 1.
     */
    public Question() {
    }

    /**
     * Sets only the display index; all other fields keep their defaults.
     */
    public Question(int index){
        this.index = index;
    }

    /**
     * Sets every persisted and display field except isSureAnswer, isCollect, isCollection and
     * answerList, which stay false or null. Many adjacent String and Double parameters share a
     * type, so a swapped pair still compiles.
     */
    public Question(Long lid, Long id, Long examId,Long paperToPartId,Long bankId, String title, String type, String difficulty, String knowledge, String analysis, String attachment, String analysisAttachment, Double score, Double examineeScore, String examineeAnswer, String partName, String partRemark, Integer partCount, Double partScore, int index,boolean isShowFooterView,String answer,String marker) {
        this.lid = lid;
        this.id = id;
        this.examId = examId;
        this.paperToPartId = paperToPartId;
        this.bankId = bankId;
        this.title = title;
        this.type = type;
        this.difficulty = difficulty;
        this.knowledge = knowledge;
        this.analysis = analysis;
        this.attachment = attachment;
        this.analysisAttachment = analysisAttachment;
        this.score = score;
        this.examineeScore = examineeScore;
        this.examineeAnswer = examineeAnswer;
        this.partName = partName;
        this.partRemark = partRemark;
        this.partCount = partCount;
        this.partScore = partScore;
        this.index = index;
        this.isShowFooterView = isShowFooterView;
        this.answer = answer;
        this.marker = marker;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Booleans come back from single
     * bytes, where any non-zero value means true, and itemType is read last because it is written
     * last.
     */
    protected Question(Parcel in) {
        this.lid = (Long) in.readValue(Long.class.getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.examId = (Long) in.readValue(Long.class.getClassLoader());
        this.paperToPartId = (Long) in.readValue(Long.class.getClassLoader());
        this.bankId = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.type = in.readString();
        this.difficulty = in.readString();
        this.knowledge = in.readString();
        this.analysis = in.readString();
        this.attachment = in.readString();
        this.analysisAttachment = in.readString();
        this.score = (Double) in.readValue(Double.class.getClassLoader());
        this.examineeScore = (Double) in.readValue(Double.class.getClassLoader());
        this.examineeAnswer = in.readString();
        this.partName = in.readString();
        this.partRemark = in.readString();
        this.partCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.partScore = (Double) in.readValue(Double.class.getClassLoader());
        this.index = in.readInt();
        this.isShowFooterView = in.readByte() != 0;
        this.answer = in.readString();
        this.marker = in.readString();
        this.isSureAnswer = in.readByte() != 0;
        this.isCollect = in.readByte() != 0;
        this.isCollection = in.readString();
        this.answerList = in.createTypedArrayList(Answer.CREATOR);
        this.itemType = in.readInt();
    }

    public String getIsCollection() {
        if (isCollection == null){
            return "";
        }
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    /**
     * The string flag wins whenever it is non-empty: "Y" gives true and any other text gives
     * false, so isCollection "N" with isCollect true returns false. Only when isCollection is null
     * or empty does the boolean set by setCollect decide.
     */
    public boolean isCollect() {
        if (TextUtils.isEmpty(getIsCollection())){
            return isCollect;
        }else{
            if (getIsCollection().equals("Y")){
                return true;
            }else{
                return false;
            }
        }
    }

    /**
     * Updates only the boolean, which isCollect() ignores once isCollection holds text.
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public Long getBankId() {
        return bankId;
    }

    public void setBankId(Long bankId) {
        this.bankId = bankId;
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

    public Long getPaperToPartId() {
        return paperToPartId;
    }

    public void setPaperToPartId(Long paperToPartId) {
        this.paperToPartId = paperToPartId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getAnalysisAttachment() {
        return analysisAttachment;
    }

    public void setAnalysisAttachment(String analysisAttachment) {
        this.analysisAttachment = analysisAttachment;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Double getExamineeScore() {
        return examineeScore;
    }

    public void setExamineeScore(Double examineeScore) {
        this.examineeScore = examineeScore;
    }

    /**
     * Null becomes the empty string here, as it does in getAnswer, getMarker and getIsCollection;
     * the other String getters can return null.
     */
    public String getExamineeAnswer() {
        if (examineeAnswer == null){
            return "";
        }
        return examineeAnswer;
    }

    public void setExamineeAnswer(String examineeAnswer) {
        this.examineeAnswer = examineeAnswer;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getPartRemark() {
        return partRemark;
    }

    public void setPartRemark(String partRemark) {
        this.partRemark = partRemark;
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean getIsShowFooterView() {
        return isShowFooterView;
    }

    public void setIsShowFooterView(boolean showFooterView) {
        isShowFooterView = showFooterView;
    }

    public String getAnswer() {
        if (answer == null){
            return "";
        }
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isSureAnswer() {
        return isSureAnswer;
    }

    public void setSureAnswer(boolean sureAnswer) {
        isSureAnswer = sureAnswer;
    }

    /**
     * Returns a new empty list when none is set, so adding to it does not change this question;
     * setAnswerList is the way to store options.
     */
    public List<Answer> getAnswerList() {
        if (answerList == null){
            return new ArrayList<>();
        }
        return answerList;
    }

    public void setAnswerList(List<Answer> answerList) {
        this.answerList = answerList;
    }

    /**
     * 切换试题类型
     * @param code 编码
     */
    public String switchQuestionType(String code){
        // Maps the type code to its label: 1 single choice, 2 multiple choice, 3 true/false, 4
        // practical, 5 fill-in-the-blank, 6 short answer. Any other code, such as "7", falls back
        // to the single-choice label. The code must not be null, because a switch on a null String
        // throws NullPointerException. The method reads only its argument, not this question's
        // type field.
        String typeStr;
        switch (code){
            case "1":
                typeStr = "单选题";
                break;
            case "2":
                typeStr = "多选题";
                break;
            case "3":
                typeStr = "判断题";
                break;
            case "4":
                typeStr = "实操题";
                break;
            case "5":
                typeStr = "填空题";
                break;
            case "6":
                typeStr = "简答题";
                break;
            default:
                typeStr = "单选题";
                break;
        }
        return typeStr;
    }

    /**
     * 是否多选题
     * @param code 编码
     */
    public boolean isMultipleChoice(String code){
        // Only code "2" yields true; "1", "3" and every other code, including "4" to "6", yield
        // false. A null code throws NullPointerException from the switch.
        boolean isMultiple;
        switch (code){
            case "1":
            case "3":
                isMultiple = false;
                break;
            case "2":
                isMultiple = true;
                break;
            default:
                isMultiple = false;
                break;
        }
        return isMultiple;
    }

    /**
     * 切换试题难度
     * @param code 编码
     */
    public String switchQuestionDifficulty(String code){
        // Maps 1 to easy, 2 to normal and 3 to hard. Unknown codes such as "0" get the normal
        // label, the same as "2". Like the other helpers, it ignores the difficulty field and
        // needs a non-null code.
        String typeStr;
        switch (code){
            case "1":
                typeStr = "简单";
                break;
            case "2":
                typeStr = "一般";
                break;
            case "3":
                typeStr = "困难";
                break;
            default:
                typeStr = "一般";
                break;
        }
        return typeStr;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * An unset marker reads as the empty string.
     */
    public String getMarker() {
        if (marker == null){
            return "";
        }
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed numbers use writeValue so that null survives, and strings use writeString, which
        // also carries null. A new field must be inserted at the same position here and in the
        // Parcel constructor, or every later field reads the wrong bytes.
        dest.writeValue(this.lid);
        dest.writeValue(this.id);
        dest.writeValue(this.examId);
        dest.writeValue(this.paperToPartId);
        dest.writeValue(this.bankId);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.difficulty);
        dest.writeString(this.knowledge);
        dest.writeString(this.analysis);
        dest.writeString(this.attachment);
        dest.writeString(this.analysisAttachment);
        dest.writeValue(this.score);
        dest.writeValue(this.examineeScore);
        dest.writeString(this.examineeAnswer);
        dest.writeString(this.partName);
        dest.writeString(this.partRemark);
        dest.writeValue(this.partCount);
        dest.writeValue(this.partScore);
        dest.writeInt(this.index);
        // Booleans are stored as one byte each: 1 for true, 0 for false.
        dest.writeByte(this.isShowFooterView ? (byte) 1 : (byte) 0);
        dest.writeString(this.answer);
        dest.writeString(this.marker);
        dest.writeByte(this.isSureAnswer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCollect ? (byte) 1 : (byte) 0);
        dest.writeString(this.isCollection);
        // Relies on Answer being Parcelable with the CREATOR the read side uses. A null list is
        // read back as null, which getAnswerList then turns into an empty list.
        dest.writeTypedList(this.answerList);
        // Written last to match the final readInt in the Parcel constructor.
        dest.writeInt(this.itemType);
    }

}
