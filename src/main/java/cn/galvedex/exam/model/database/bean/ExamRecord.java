/*
 * Tracks a learner's progress through one exam: which exam it is, when it ends, the question
 * position reached, the start timestamp, the total duration, whether a notification was already
 * sent, and a record of screen switches. It is a plain mutable bean, and getSwitchTimeRecord is
 * the only getter that replaces null, using the empty string.
 */
package cn.galvedex.exam.model.database.bean;

import java.util.Date;

/**
 * 功能说明: 考试做题记录
 */
public class ExamRecord {

    private Long examId;
    private String examName;
    /**
     * Both constructors and the setter store the given Date reference itself, so later changes to
     * that Date object show through this record.
     */
    private Date examEndTime;
    //当前做题位置
    private int currentPosition;
    //做题开始时间
    private long startTime;
    //总时长
    private Integer totalTime;
    //该考试是否发送过通知
    private boolean isSendNotification;
    //切屏记录
    private String switchTimeRecord;

    /**
     * Leaves switchTimeRecord null, which getSwitchTimeRecord reports as the empty string.
     * isSendNotification starts false.
     */
    public ExamRecord(Long examId, String examName, Date examEndTime, int currentPosition, long startTime, Integer totalTime) {
        this.examId = examId;
        this.examName = examName;
        this.examEndTime = examEndTime;
        this.currentPosition = currentPosition;
        this.startTime = startTime;
        this.totalTime = totalTime;
    }

    /**
     * Same as the six-argument constructor but also sets switchTimeRecord. isSendNotification
     * still starts false and changes only through setSendNotification.
     */
    public ExamRecord(Long examId, String examName, Date examEndTime, int currentPosition, long startTime, Integer totalTime, String switchTimeRecord) {
        this.examId = examId;
        this.examName = examName;
        this.examEndTime = examEndTime;
        this.currentPosition = currentPosition;
        this.startTime = startTime;
        this.totalTime = totalTime;
        this.switchTimeRecord = switchTimeRecord;
    }

    public ExamRecord() {
    }

    public Long getExamId() {
        return examId;
    }

    public void setExamId(Long examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public Date getExamEndTime() {
        return examEndTime;
    }

    public void setExamEndTime(Date examEndTime) {
        this.examEndTime = examEndTime;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    public boolean isSendNotification() {
        return isSendNotification;
    }

    public void setSendNotification(boolean sendNotification) {
        isSendNotification = sendNotification;
    }

    /**
     * Maps null to the empty string, so callers can append to or parse the record without a null
     * check.
     */
    public String getSwitchTimeRecord() {
        if (switchTimeRecord == null){
            return "";
        }else{
            return switchTimeRecord;
        }
    }

    public void setSwitchTimeRecord(String switchTimeRecord) {
        this.switchTimeRecord = switchTimeRecord;
    }
}
