/*
 * Retrofit endpoints under KnowledgeAppController for the knowledge-college area. Reads cover the
 * home page, statistics, the type tree, course, paper and material lists, and questions. Writes
 * submit answers, remove wrong answers, collect questions, reset exams and mark materials read.
 * Each method POSTs a raw Map as the body, so key names and values are not checked at compile time
 * and must match what the server reads. Read calls return typed data inside RequestResult; write
 * calls declare a raw RequestResult with no typed payload.
 */
package cn.galvedex.exam.model.server.college;

import cn.galvedex.base.model.server.vo.RequestResult;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.server.vo.CourseDirectoryVO;
import cn.galvedex.exam.model.server.vo.college.CollegeHomeVO;
import cn.galvedex.exam.model.server.vo.college.CollegeTagListVO;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ICollegeRequest {
    //成均之家
    @POST("KnowledgeAppController/getMyHomePage")
    Observable<RequestResult<CollegeHomeVO>> getMyHomePage (@Body Map map);
    //成均之路，成均析志
    @POST("KnowledgeAppController/getStatisticsByTypeId")
    Observable<RequestResult<KnowledgeCollegeVO>> getStatisticsByTypeId (@Body Map map);
    /**
     * Knowledge type tree, returned as a list of CollegeTagListVO entries.
     */
    @POST("KnowledgeAppController/getKnowledgeTypeTree")
    Observable<RequestResult<List<CollegeTagListVO>>> getKnowledgeTypeTree (@Body Map map);
    //成均士林
    @POST("KnowledgeAppController/getMyCourseList")
    Observable<RequestResult<List<KnowledgeCollegeVO>>> getMyCourseList (@Body Map map);
    /**
     * Exam papers come back as KnowledgeCollegeVO, the same type used for courses and for the
     * wrong-answer and collection lists.
     */
    @POST("KnowledgeAppController/getMyPaperListForExam")
    Observable<RequestResult<List<KnowledgeCollegeVO>>> getMyPaperListForExam (@Body Map map);
    /**
     * Exam children of the type id sent in the map.
     */
    @POST("KnowledgeAppController/getExamChildByTypeId")
    Observable<RequestResult<List<KnowledgeCollegeVO>>> getExamChildByTypeId (@Body Map map);
    /**
     * Materials come back as CourseDirectoryVO, the type that course material listings also use.
     */
    @POST("KnowledgeAppController/getMyMaterialList")
    Observable<RequestResult<List<CourseDirectoryVO>>> getMyMaterialList (@Body Map map);

    //tag --> question
    @POST("KnowledgeAppController/getMyQuestionList")
    Observable<RequestResult<List<Question>>> getMyQuestionList (@Body Map map);
    /**
     * Papers holding questions the user answered wrongly.
     */
    @POST("KnowledgeAppController/getMyPaperListForWrong")
    Observable<RequestResult<List<KnowledgeCollegeVO>>> getMyPaperListForWrong (@Body Map map);
    /**
     * Papers holding the user's collected questions.
     */
    @POST("KnowledgeAppController/getMyPaperListForCollection")
    Observable<RequestResult<List<KnowledgeCollegeVO>>> getMyPaperListForCollection (@Body Map map);
    /**
     * The answer data goes in the map; the reply has no typed payload.
     */
    @POST("KnowledgeAppController/submitAnswer")
    Observable<RequestResult> submitAnswer (@Body Map map);
    @POST("KnowledgeAppController/removeWrong")
    Observable<RequestResult> removeWrong (@Body Map map);
    @POST("KnowledgeAppController/collectionQuestion")
    Observable<RequestResult> collectionQuestion (@Body Map map);
    /**
     * Resets an exam; the map names which one.
     */
    @POST("KnowledgeAppController/resetExam")
    Observable<RequestResult> resetExam (@Body Map map);

    //阅读成均院资料，标记已读
    @POST("KnowledgeAppController/readMaterial")
    Observable<RequestResult> readMaterial (@Body Map map);
}
