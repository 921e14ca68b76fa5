/*
 * Holds the unread-message counts shown on the home screen, one int per area: enrollment, exams,
 * learning, exam results, question bank and general messages. Each field is a primitive int, so a
 * count that was never set reads as 0. Getters and setters pass values through unchanged.
 */
package cn.galvedex.exam.model.server.vo.home;

/**
 * 消息接口对应的值
 */
public class MessageNumVO {
    /**
     * 在线报名的消息数量
     */
    private int enroll;
    /**
     * 我的考试的消息数量
     */
    private int exam;
    /**
     * 我的学习的消息数量
     */
    private int learn;

    /**
     * 考试成绩的消息数量
     */
    private int examResult;
    /**
     * 题库的消息数量
     */
    private int questionBank;
    /**
     * 消息数量
     */
    private int msg;

    public int getEnroll() {
        return enroll;
    }

    public void setEnroll(int enroll) {
        this.enroll = enroll;
    }

    public int getExam() {
        return exam;
    }

    public void setExam(int exam) {
        this.exam = exam;
    }

    public int getLearn() {
        return learn;
    }

    public void setLearn(int learn) {
        this.learn = learn;
    }

    public int getExamResult() {
        return examResult;
    }

    public void setExamResult(int examResult) {
        this.examResult = examResult;
    }

    public int getQuestionBank() {
        return questionBank;
    }

    public void setQuestionBank(int questionBank) {
        this.questionBank = questionBank;
    }

    /**
     * This is a separate count of its own, not a total of the other five; no code here adds them
     * together.
     */
    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }
}
