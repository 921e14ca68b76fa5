/*
 * Carries one examinee's record for one exam plan: enrolment and sitting times, scores, results,
 * ranking, paper data, both status codes, and the client's in-progress state. It is filled through
 * setters and handed between components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, because the parcel stores values by position and
 * not by name. The status constants are the codes that examStatus and examineeStatus are compared
 * with.
 */
package cn.galvedex.exam.model.server.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Mutable value object with a no-argument constructor. Most getters return the field exactly as
 * set, including null; only three String getters replace null with an empty string.
 */
public class ExamRecordVO implements Parcelable {

    // 应考人考试状态：未开始考试
    public static final String EXAMINEE_STATE_DID_NOT = "1";
    // 应考人考试状态：正在进行中，倒计时
    public static final String EXAMINEE_STATE_COUNTDOWN_TIME = "2";
    // 应考人考试状态：考试已结束
    public static final String EXAMINEE_STATE_ALREADY_END = "3";
    // 应考人考试状态：开始考试
    public static final String EXAMINEE_STATE_EXAMING = "4";
    // 应考人考试状态：已完成交卷
    public static final String EXAMINEE_STATE_SUBMIT_EXAM = "5";
    // 应考人考试状态：缺考
    public static final String EXAMINEE_STATE_MISSING_EXAM = "6";
    // 应考人考试状态：未交卷
    public static final String EXAMINEE_STATE_NOT_SUBMIT_EXAM = "7";

    // 考试计划的状态：未开始
    public static final String EXAM_STATE_DID_NOT = "1";
    // 考试计划的状态：考试中
    public static final String EXAM_STATE_EXAMING = "2";
    // 考试计划的状态：已结束
    public static final String EXAM_STATE_ALREADY_END = "3";


    // 考试模式：错题模式
    public static final String EXAM_MODEL_MISTAKE = "1";

    // 课程考试成绩状态：及格
    public static final String EXAM_SCORE_STATE_PASS = "及格";

    /**
     * Identifiers are boxed Longs, so an absent value stays null and is written with writeValue,
     * which stores a type tag that lets null round-trip.
     */
    private Long id;
    private Long examId;
    private Long archivesId;

    /**
     * Each Date is flattened to epoch milliseconds when parcelled, with -1 written for null.
     */
    private Date enrollTime;
    private Date startTime;
    private Date endTime;
    /**
     * Scores are boxed Doubles, so null means no score rather than 0.0.
     */
    private Double lastScore;
    private String lastResult;
    private String lastRanking;
    private String isRead;
    private String isStatistics;
    private Double totalScore;
    /**
     * The paper travels as one raw JSON string; this class never parses it.
     */
    private String paperJson;

    private Long paperId;
    private Integer paperVersion;
    /**
     * Boxed Integers; the code gives no unit for the time values.
     */
    private Integer totalTime;
    private Integer allowLateTime;

    private String examName;
    private Date examStartTime;
    private Date examEndTime;
    private String isCheckPaper;
    private Double myScore;
    /**
     * Compared against EXAM_MODEL_MISTAKE to tell the mistake mode.
     */
    private String model; // 考试模式
    private String name; // 应考人姓名
    private String phone; // 手机号
    private String idNumbers; // 身份证
    private String enrollStatus;
    private Double examScore;
    private String examResult;
    private Integer examRanking;
    private String examUseTime;
    /**
     * Holds an EXAM_STATE_* code. These codes reuse the strings "1" to "3" that the
     * EXAMINEE_STATE_* codes also use, so a value means something only alongside the field it came
     * from.
     */
    private String examStatus; // 考试计划状态
    /**
     * Holds an EXAMINEE_STATE_* code from "1" to "7". Compare it only with those constants and
     * never with the EXAM_STATE_* set.
     */
    private String examineeStatus; // 应考人考试状态
    private String examRemark;
    private Double passScore;

    /**
     * Primitive flags default to false and 0 on a new instance, not null. They are still
     * parcelled, so client progress survives passing the record between screens.
     */
    private boolean isGetPaper;// 是否开始考试
    private boolean isExitPaper;// 是否退出考试
    private int currentPosition;// 当前的试题index(前台状态)

    private String isRetest; // 是否为重考
    private String type; // 计划类型

    /**
     * Its getter returns "" when unset, so callers can compare the value without a null check.
     */
    private String isAntiCheatingApp;//app切屏是否防作弊
    /**
     * Plain int counter, 0 until set; it is carried through the parcel as the last value.
     */
    private int switchCountApp;//app切屏次数

    /**
     * Returns "" instead of null, so a call such as equals on the result cannot throw for a
     * missing value.
     */
    public String getIsAntiCheatingApp() {
        return isAntiCheatingApp==null?"":isAntiCheatingApp;
    }

    public void setIsAntiCheatingApp(String isAntiCheatingApp) {
        this.isAntiCheatingApp = isAntiCheatingApp;
    }

    public int getSwitchCountApp() {
        return switchCountApp;
    }

    public void setSwitchCountApp(int switchCountApp) {
        this.switchCountApp = switchCountApp;
    }

    /**
     * Same null-to-empty rule as getIsAntiCheatingApp.
     */
    public String getType() {
        return type==null?"":type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Same null-to-empty rule; the other String getters lack it and can return null.
     */
    public String getIsRetest() {
        return isRetest==null?"":isRetest;
    }

    public void setIsRetest(String isRetest) {
        this.isRetest = isRetest;
    }


    /**
     * Leaves every object field null, the booleans false and the ints 0; setters fill it in
     * afterwards.
     */
    public ExamRecordVO() {}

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

    public Long getArchivesId() {
        return archivesId;
    }

    public void setArchivesId(Long archivesId) {
        this.archivesId = archivesId;
    }

    public Date getEnrollTime() {
        return enrollTime;
    }

    public void setEnrollTime(Date enrollTime) {
        this.enrollTime = enrollTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Double getLastScore() {
        return lastScore;
    }

    public void setLastScore(Double lastScore) {
        this.lastScore = lastScore;
    }

    public String getLastResult() {
        return lastResult;
    }

    public void setLastResult(String lastResult) {
        this.lastResult = lastResult;
    }

    public String getLastRanking() {
        return lastRanking;
    }

    public void setLastRanking(String lastRanking) {
        this.lastRanking = lastRanking;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getIsStatistics() {
        return isStatistics;
    }

    public void setIsStatistics(String isStatistics) {
        this.isStatistics = isStatistics;
    }

    public Double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Double totalScore) {
        this.totalScore = totalScore;
    }

    public String getPaperJson() {
        return paperJson;
    }

    public void setPaperJson(String paperJson) {
        this.paperJson = paperJson;
    }

    public Long getPaperId() {
        return paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }

    public Integer getPaperVersion() {
        return paperVersion;
    }

    public void setPaperVersion(Integer paperVersion) {
        this.paperVersion = paperVersion;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    public Integer getAllowLateTime() {
        return allowLateTime;
    }

    public void setAllowLateTime(Integer allowLateTime) {
        this.allowLateTime = allowLateTime;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public Date getExamStartTime() {
        return examStartTime;
    }

    public void setExamStartTime(Date examStartTime) {
        this.examStartTime = examStartTime;
    }

    public Date getExamEndTime() {
        return examEndTime;
    }

    public void setExamEndTime(Date examEndTime) {
        this.examEndTime = examEndTime;
    }

    public String getIsCheckPaper() {
        return isCheckPaper;
    }

    public void setIsCheckPaper(String isCheckPaper) {
        this.isCheckPaper = isCheckPaper;
    }

    public Double getMyScore() {
        return myScore;
    }

    public void setMyScore(Double myScore) {
        this.myScore = myScore;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdNumbers() {
        return idNumbers;
    }

    public void setIdNumbers(String idNumbers) {
        this.idNumbers = idNumbers;
    }

    public String getEnrollStatus() {
        return enrollStatus;
    }

    public void setEnrollStatus(String enrollStatus) {
        this.enrollStatus = enrollStatus;
    }

    public Double getExamScore() {
        return examScore;
    }

    public void setExamScore(Double examScore) {
        this.examScore = examScore;
    }

    public String getExamResult() {
        return examResult;
    }

    public void setExamResult(String examResult) {
        this.examResult = examResult;
    }

    public Integer getExamRanking() {
        return examRanking;
    }

    public void setExamRanking(Integer examRanking) {
        this.examRanking = examRanking;
    }

    public String getExamUseTime() {
        return examUseTime;
    }

    public void setExamUseTime(String examUseTime) {
        this.examUseTime = examUseTime;
    }

    public String getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(String examStatus) {
        this.examStatus = examStatus;
    }

    public String getExamineeStatus() {
        return examineeStatus;
    }

    public void setExamineeStatus(String examineeStatus) {
        this.examineeStatus = examineeStatus;
    }

    public String getExamRemark() {
        return examRemark;
    }

    public void setExamRemark(String examRemark) {
        this.examRemark = examRemark;
    }


    /**
     * The boolean accessors use the is/set prefix without "Is" (setGetPaper, setExitPaper), so
     * bean-style tools see the properties as getPaper and exitPaper.
     */
    public boolean isGetPaper() {
        return isGetPaper;
    }

    public void setGetPaper(boolean getPaper) {
        isGetPaper = getPaper;
    }

    public boolean isExitPaper() {
        return isExitPaper;
    }

    public void setExitPaper(boolean exitPaper) {
        isExitPaper = exitPaper;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public Double getPassScore() {
        return passScore;
    }

    public void setPassScore(Double passScore) {
        this.passScore = passScore;
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for boxed numbers so that null is kept; writeLong would need a
        // non-null primitive.
        dest.writeValue(this.id);
        dest.writeValue(this.examId);
        dest.writeValue(this.archivesId);
        // Example: a Date with getTime() 1500 is written as 1500, and a null Date is written as
        // -1, which the reader turns back into null.
        dest.writeLong(this.enrollTime != null ? this.enrollTime.getTime() : -1);
        dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1);
        dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
        dest.writeValue(this.lastScore);
        dest.writeString(this.lastResult);
        dest.writeString(this.lastRanking);
        dest.writeString(this.isRead);
        dest.writeString(this.isStatistics);
        dest.writeValue(this.totalScore);
        // The whole paper JSON is copied into the parcel, so a large paper makes the parcel large.
        dest.writeString(this.paperJson);
        dest.writeValue(this.paperId);
        dest.writeValue(this.paperVersion);
        dest.writeValue(this.totalTime);
        dest.writeValue(this.allowLateTime);
        dest.writeString(this.examName);
        dest.writeLong(this.examStartTime != null ? this.examStartTime.getTime() : -1);
        dest.writeLong(this.examEndTime != null ? this.examEndTime.getTime() : -1);
        dest.writeString(this.isCheckPaper);
        dest.writeValue(this.myScore);
        dest.writeString(this.model);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.idNumbers);
        dest.writeString(this.enrollStatus);
        dest.writeValue(this.examScore);
        dest.writeString(this.examResult);
        dest.writeValue(this.examRanking);
        dest.writeString(this.examUseTime);
        dest.writeString(this.examStatus);
        dest.writeString(this.examineeStatus);
        dest.writeString(this.examRemark);
        dest.writeValue(this.passScore);
        // Booleans are written as one byte each, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isGetPaper ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExitPaper ? (byte) 1 : (byte) 0);
        dest.writeInt(this.currentPosition);
        // The last four values come after currentPosition, and the Parcel constructor reads them
        // at the same place.
        dest.writeString(this.isRetest);
        dest.writeString(this.type);
        dest.writeString(this.isAntiCheatingApp);
        dest.writeInt(this.switchCountApp);
    }

    /**
     * Rebuilds the record by reading values in exactly the order writeToParcel wrote them. Called
     * through CREATOR.
     */
    protected ExamRecordVO(Parcel in) {
        // readValue returns an Object chosen by the stored type tag, or null for a written null,
        // so the cast to Long is safe only while the matching write used a Long.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.examId = (Long) in.readValue(Long.class.getClassLoader());
        this.archivesId = (Long) in.readValue(Long.class.getClassLoader());
        long tmpEnrollTime = in.readLong();
        // -1 marks null; any other value becomes a new Date with those milliseconds.
        this.enrollTime = tmpEnrollTime == -1 ? null : new Date(tmpEnrollTime);
        long tmpStartTime = in.readLong();
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        this.lastScore = (Double) in.readValue(Double.class.getClassLoader());
        this.lastResult = in.readString();
        this.lastRanking = in.readString();
        this.isRead = in.readString();
        this.isStatistics = in.readString();
        this.totalScore = (Double) in.readValue(Double.class.getClassLoader());
        this.paperJson = in.readString();
        this.paperId = (Long) in.readValue(Long.class.getClassLoader());
        this.paperVersion = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.allowLateTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.examName = in.readString();
        long tmpExamStartTime = in.readLong();
        this.examStartTime = tmpExamStartTime == -1 ? null : new Date(tmpExamStartTime);
        long tmpExamEndTime = in.readLong();
        this.examEndTime = tmpExamEndTime == -1 ? null : new Date(tmpExamEndTime);
        this.isCheckPaper = in.readString();
        this.myScore = (Double) in.readValue(Double.class.getClassLoader());
        this.model = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.idNumbers = in.readString();
        this.enrollStatus = in.readString();
        this.examScore = (Double) in.readValue(Double.class.getClassLoader());
        this.examResult = in.readString();
        this.examRanking = (Integer) in.readValue(Integer.class.getClassLoader());
        this.examUseTime = in.readString();
        this.examStatus = in.readString();
        this.examineeStatus = in.readString();
        this.examRemark = in.readString();
        this.passScore = (Double) in.readValue(Double.class.getClassLoader());
        // Any non-zero byte reads as true, mirroring the 1/0 encoding on write.
        this.isGetPaper = in.readByte() != 0;
        this.isExitPaper = in.readByte() != 0;
        this.currentPosition = in.readInt();
        this.isRetest = in.readString();
        this.type = in.readString();
        this.isAntiCheatingApp = in.readString();
        this.switchCountApp = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR; the framework looks it up by name when it unparcels
     * an ExamRecordVO.
     */
    public static final Creator<ExamRecordVO> CREATOR = new Creator<ExamRecordVO>() {
        @Override
        public ExamRecordVO createFromParcel(Parcel source) {
            return new ExamRecordVO(source);
        }

        @Override
        public ExamRecordVO[] newArray(int size) {
            // Returns an array whose slots are all null; the framework fills it.
            return new ExamRecordVO[size];
        }
    };
}
