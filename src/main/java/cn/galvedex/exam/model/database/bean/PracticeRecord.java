/*
 * Holds one answer record for a question: the bank, question and exam it belongs to, a source code
 * in modelId, the examinee's answer, a wrong-answer count, and a correctness flag kept as an
 * Integer. Several constructors cover partial records; each one sets questionId, modelId and
 * bankId, and some also set the answer and the correctness flag. getExamineeAnswer turns null into
 * the empty string.
 */
package cn.galvedex.exam.model.database.bean;

/**
 * 功能说明: 试题答题记录
 */
public class PracticeRecord {

    //ID
    private Long id;
    //题库ID
    private Long bankId;
    //题目ID
    private Long questionId;
    //来源
    private Integer modelId;
    //考生答案
    private String examineeAnswer;
    //错题次数
    private int wrongCount;
    //考试ID
    private Long examId;
    //答题是否正确
    private Integer isCorrect;

    /**
     * The full constructor, and the only one that sets id, wrongCount and examId. The shorter
     * constructors leave these null, zero and null.
     */
    public PracticeRecord(Long id, Long bankId, Long questionId, Integer modelId, String examineeAnswer, int wrongCount, Long examId, Integer isCorrect) {
        this.id = id;
        this.bankId = bankId;
        this.questionId = questionId;
        this.modelId = modelId;
        this.examineeAnswer = examineeAnswer;
        this.wrongCount = wrongCount;
        this.examId = examId;
        this.isCorrect = isCorrect;
    }

    public PracticeRecord() {
    }

    /**
     * The int modelId is boxed into the Integer field; isCorrect and examineeAnswer stay null.
     */
    public PracticeRecord(Long questionId, int modelId, Long bankId) {
        this.questionId = questionId;
        this.modelId = modelId;
        this.bankId = bankId;
    }

    public PracticeRecord(Long questionId, int modelId, Long bankId, Integer isCorrect) {
        this.questionId = questionId;
        this.modelId = modelId;
        this.isCorrect = isCorrect;
        this.bankId = bankId;
    }

    /**
     * The parameter order here is questionId, modelId, bankId, then answer and correctness, which
     * differs from the order the full constructor uses.
     */
    public PracticeRecord(Long questionId,  int modelId,Long bankId, String examineeAnswer, Integer isCorrect) {
        this.questionId = questionId;
        this.modelId = modelId;
        this.examineeAnswer = examineeAnswer;
        this.isCorrect = isCorrect;
        this.bankId = bankId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBankId() {
        return bankId;
    }

    public void setBankId(Long bankId) {
        this.bankId = bankId;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    /**
     * An unset answer reads as the empty string, so a stored empty answer and a missing one look
     * the same to callers.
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

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public Long getExamId() {
        return examId;
    }

    public void setExamId(Long examId) {
        this.examId = examId;
    }

    public Integer getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(Integer isCorrect) {
        this.isCorrect = isCorrect;
    }

    /**
     * This overload of setModelId takes the boxed type, so an Integer argument is stored as given
     * without unboxing.
     */
    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }
}
