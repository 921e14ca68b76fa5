/*
 * Retrofit interface for the WX endpoints: one GET turns query parameters into an access-token
 * map, the other returns a WXUser; both yield RxJava Observables relative to URL_WX_API.
 */
package cn.galvedex.exam.platform.server.login;

import cn.galvedex.exam.platform.server.login.bean.WXUser;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ITPLoginRequest {


    /**
     * WX API Base Url
     */

    public static final String URL_WX_API = "https://api.weixin.qq.com/";


    /**
     * 获取微信AccessToken
     */

    @GET("sns/oauth2/access_token")
    Observable<Map> getWXAccessToken(@QueryMap Map<String, String> params);


    /**
     * 获取微信用户信息
     */

    @GET("sns/userinfo")
    Observable<WXUser> getUseInfo(@QueryMap Map<String, String> params);


}
