/*
 * Declares the Retrofit POST endpoints for an examinee's exam flow. They list my exams, enrollable
 * exams and achievements, fetch a score report and an exam paper, and start and submit an exam,
 * each returning an Observable of a RequestResult.
 */
package cn.galvedex.exam.model.server.exam;

import cn.galvedex.base.model.server.vo.RequestResult;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;
import cn.galvedex.exam.model.server.vo.PagerVO;
import cn.galvedex.exam.model.server.vo.enroll.EnrollListVO;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every method takes an untyped Map body. The first five declare a PagerVO payload, of
 * EnrollListVO for enrollment and ExamRecordVO otherwise, so the score report and the paper are
 * also parsed as pages of exam records. starExam and submitExam use a raw RequestResult with no
 * typed payload.
 */
public interface IExamRequest {

    /**
     * 获取我的考试
     *
     * @param params
     * @return
     */
    @POST("ExamineeController/getMyExamList")
    Observable<RequestResult<PagerVO<ExamRecordVO>>> getMyExamList(@Body Map params);

    /**
     * 获取待报名考试
     *
     * @param params
     * @return
     */
    @POST("EnrollController/getMyEnrollList")
    Observable<RequestResult<PagerVO<EnrollListVO>>> getEnrollExamList(@Body Map params);

    /**
     * 获取成绩 考试
     *
     * @param params
     * @return
     */
    @POST("ExamineeController/getMyAchievementList")
    Observable<RequestResult<PagerVO<ExamRecordVO>>> getScoreExamList(@Body Map params);

    /**
     * 获取成绩报告 考试
     *
     * @param params
     * @return
     */
    @POST("ExamineeController/getMyAchievementDetail")
    Observable<RequestResult<PagerVO<ExamRecordVO>>> getScoreReportExamList(@Body Map params);

    /**
     * 获取考试试卷
     *
     * @param params
     * @return
     */
    @POST("ExamineeController/getExamPaper")
    Observable<RequestResult<PagerVO<ExamRecordVO>>> getExamPaper(@Body Map params);

    /**
     * 考前告知
     *
     * @param params
     * @return
     */
    @POST("ExamineeController/startExam")
    Observable<RequestResult> starExam(@Body Map params);

    /**
     * 交卷
     *
     * @param params
     * @return
     */
    @POST("ExamineeController/endExam")
    Observable<RequestResult> submitExam(@Body Map params);
}
