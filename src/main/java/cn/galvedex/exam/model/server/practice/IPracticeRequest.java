/*
 * Declares one Retrofit POST call to PracticeController/updateData. It takes an untyped Map body
 * and returns an Observable of RequestResult wrapping a PracticeVO.
 */
package cn.galvedex.exam.model.server.practice;

import cn.galvedex.base.model.server.vo.RequestResult;
import cn.galvedex.exam.model.server.vo.PracticeVO;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IPracticeRequest {

    /**
     * 获取练习数据
     */
    @POST("PracticeController/updateData")
    Observable<RequestResult<PracticeVO>> getPracticeData(@Body Map map);
}
