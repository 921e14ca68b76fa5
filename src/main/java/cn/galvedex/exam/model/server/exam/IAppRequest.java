/*
 * Declares two Retrofit POST calls on the versionManager path: one fetches the platform's function
 * list as a FunctionRowsVO, the other checks for a newer app version as a VersionVO.
 */
package cn.galvedex.exam.model.server.exam;

import cn.galvedex.base.model.server.vo.RequestResult;
import cn.galvedex.exam.model.server.vo.FunctionRowsVO;
import cn.galvedex.exam.model.server.vo.VersionVO;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both calls take an untyped Map as the request body and return an RxJava Observable of a
 * RequestResult.
 */
public interface IAppRequest {
    /**
     * 获取平台功能列表
     *
     */
    @POST("versionManager/queryVersionManager")
    Observable<RequestResult<FunctionRowsVO>> getFunctionList(@Body Map map);

    /**
     * 检测升级
     */
    @POST("versionManager/loadNewVersion")
    Observable<RequestResult<VersionVO>> checkVersion(@Body Map map);
}
