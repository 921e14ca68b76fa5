/*
 * Retrofit endpoints for video courses and learning. They cover quality courses, course types,
 * courses by type, the user's learning list, materials for a learning item, and saving study time.
 * Paged lists come back as PagerVO, the type list as a plain List, and saveLearnTime as a raw
 * RequestResult. Every call POSTs a Map body.
 */
package cn.galvedex.exam.model.server.course;

import cn.galvedex.base.model.server.vo.RequestResult;
import cn.galvedex.exam.model.server.vo.CourseDirectoryVO;
import cn.galvedex.exam.model.server.vo.CourseTypeVO;
import cn.galvedex.exam.model.server.vo.CourseVO;
import cn.galvedex.exam.model.server.vo.PagerVO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ICourseRequest {
    /**
     * 获取视频列表
     */
    @POST("CurriculumController/getQualityCurriculumList")
    Observable<RequestResult<PagerVO<CourseVO>>> getCourseList(@Body Map map);

    /**
     * 获取课程资料列表
     */
    @POST("LearnController/getMaterialListByLearnId")
    Observable<RequestResult<PagerVO<CourseDirectoryVO>>> getCourseDirectoryListById(@Body Map map);

    /**
     * 获取视频大类列表
     */
    @POST("CurriculumController/getCurriculumTypeList")
    Observable<RequestResult<List<CourseTypeVO>>> getCourseType(@Body Map map);
    /**
     * Paged courses for one curriculum type, whose id goes in the map body.
     */
    @POST("CurriculumController/getCurriculumListByCurriculumTypeId")
    Observable<RequestResult<PagerVO<CourseVO>>> getCourseListById(@Body Map map);

    /**
     * 获取我的课程列表
     */
    @POST("LearnController/getMyLearnList")
    Observable<RequestResult<PagerVO<CourseVO>>> getMyLearnList(@Body Map map);

    /**
     * 保存学习时长
     */
    @POST("LearnController/saveLearnTime")
    Observable<RequestResult> saveLearnTime(@Body Map map);
}
