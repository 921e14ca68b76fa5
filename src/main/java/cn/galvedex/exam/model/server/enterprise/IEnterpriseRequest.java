/*
 * Declares the Retrofit POST endpoints under UserController for listing the user's enterprises and
 * for switching to or joining one. Each call returns an RxJava Observable wrapping a
 * RequestResult.
 */
package cn.galvedex.exam.model.server.enterprise;

import cn.galvedex.base.model.server.vo.RequestResult;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.bean.Enterprise;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Switch and join both take an untyped Map as the request body and both yield an Account, while
 * the list call sends no body.
 */
public interface IEnterpriseRequest {

    /**
     * 获取企业列表
     */
    @POST("UserController/getMyEnterpriseList")
    Observable<RequestResult<List<Enterprise>>> getEnterpriseList();

    /**
     * 切换企业
     *
     */
    @POST("UserController/switchEnterprise")
    Observable<RequestResult<Account>> switchEnterprise(@Body Map map);

    /**
     * 加入企业
     *
     */
    @POST("UserController/enterEnterprise")
    Observable<RequestResult<Account>> enterEnterprise(@Body Map map);
}
