/*
 * Declares the Retrofit POST endpoints for account work. These cover login by credentials or
 * WeChat, logout, password change, verification code and account binding, profile edits, avatar
 * upload and reading the server time. Each returns an RxJava Observable of a RequestResult, typed
 * by its payload.
 */
package cn.galvedex.exam.model.server.user;

import cn.galvedex.base.model.server.vo.RequestResult;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.server.vo.FileDetailVO;
import cn.galvedex.exam.model.server.vo.ServerTimeVO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Body types differ: most calls send an untyped Map, modifyUserInfo sends an Account object and
 * upLoadHeadFile a MultipartBody, while logout and getServerTime send no body. login, wxLogin,
 * changePassword and getAuthCode all return an Account.
 */
public interface IUserRequest {

    /**
     * 注销登录
     */
    @POST("UserController/logout")
    Observable<RequestResult> logout();

    /**
     * 修改密码
     */
    @POST("AccountController/updateMyPassword")
    Observable<RequestResult<Account>> changePassword(@Body Map map);


    /**
     * 学员平台登录
     */
    @POST("UserController/appStaffLogin")
    Observable<RequestResult<Account>> login(@Body Map map);

    /**
     * 获取服务器时间
     */
    @POST("ExamineeController/getServerSetting")
    Observable<RequestResult<ServerTimeVO>> getServerTime();

    /**
     * 获取获取验证码
     */
    @POST("AccountController/getCodeForSettingAccount")
    Observable<RequestResult<Account>> getAuthCode(@Body Map map);

    /**
     * 绑定账号
     */
    @POST("AccountController/settingMyLoginAccount")
    Observable<RequestResult> bindAccount(@Body Map map);

    /**
     * 修改个人信息
     */
    @POST("AccountController/updateMyAccount")
    Observable<RequestResult> modifyUserInfo(@Body Account account);

    /**
     * 上传头像
     */
    @POST("AccountController/uploadAccountImage")
    Observable<RequestResult<List<FileDetailVO>>> upLoadHeadFile(@Body MultipartBody formBody);

    /**
     * 微信登录
     */
    @POST("UserController/weChatLogin")
    Observable<RequestResult<Account>> wxLogin(@Body Map params);
}
