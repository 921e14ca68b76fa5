package cn.galvedex.exam.platform.presenter.login;

import android.app.Activity;
import android.content.Intent;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.request.RequestServer;
import cn.galvedex.exam.platform.constant.ThirdPlatformBroadcastConstant;
import cn.galvedex.exam.platform.constant.ThirdPlatformConstant;
import cn.galvedex.exam.platform.constant.ThirdPlatformIntentKeyConstant;
import cn.galvedex.exam.platform.server.login.AbstractTPLoginRequestFunc;
import cn.galvedex.exam.platform.server.login.ITPLoginRequest;
import cn.galvedex.exam.platform.server.login.bean.WXUser;

import cn.galvedex.stub.wechat.WXSignIn;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信登录: takes an auth code from the WeChat sign-in (WXSignIn), exchanges it for access_token and openid,
 * reads the user info and hands the WXUser to LoginActivity by the LOGIN_FROM_WX broadcast.
 */
public class ThirdPlatformLoginPresenter {
    private Activity activity;

    /**
     * The WeChat API (or the exam.server.url setting, read on each call); no token header.
     */
    private final RequestServer wxServer = new RequestServer() {
        @Override
        public String getServerURL() {
            return System.getProperty("exam.server.url", ITPLoginRequest.URL_WX_API);
        }
    };

    public ThirdPlatformLoginPresenter(Activity activity) {
        this.activity = activity;
    }

    public void wxLogin() {
        final String code = WXSignIn.getAuthCode();
        AbstractTPLoginRequestFunc func = new AbstractTPLoginRequestFunc(activity, new RequestListener<Map>() {
            @Override
            public void onRequestSuccess(Map result) {
                // A refused code comes back as errcode/errmsg without a token.
                if (result == null || result.get("access_token") == null) {
                    ToastUtils.showShort(result == null ? "微信登录失败" : String.valueOf(result.get("errmsg")));
                    return;
                }
                getUserInfo((String) result.get("access_token"), (String) result.get("openid"));
            }

            @Override
            public void onRequestFailure(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }

            @Override
            public void onRequestCancel() {
            }
        }) {
            @Override
            public Observable getObservable(ITPLoginRequest request) {
                Map<String, String> params = new HashMap<>();
                // Retrofit refuses null query values; the app id and secret are sent once assigned.
                if (ThirdPlatformConstant.WX_APP_ID != null) params.put("appid", ThirdPlatformConstant.WX_APP_ID);
                if (ThirdPlatformConstant.WX_APP_SECRET != null) params.put("secret", ThirdPlatformConstant.WX_APP_SECRET);
                params.put("code", code);
                params.put("grant_type", "authorization_code");
                return request.getWXAccessToken(params);
            }
        };
        wxServer.request(func);
    }

    private void getUserInfo(final String accessToken, final String openId) {
        AbstractTPLoginRequestFunc func = new AbstractTPLoginRequestFunc(activity, new RequestListener<WXUser>() {
            @Override
            public void onRequestSuccess(WXUser wxUser) {
                // LoginActivity registers its receiver as not exported, so the broadcast names this app.
                Intent intent = new Intent(ThirdPlatformBroadcastConstant.LOGIN_FROM_WX);
                intent.setPackage(activity.getPackageName());
                intent.putExtra(ThirdPlatformIntentKeyConstant.LOGIN_RESULT, wxUser);
                activity.sendBroadcast(intent);
            }

            @Override
            public void onRequestFailure(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }

            @Override
            public void onRequestCancel() {
            }
        }) {
            @Override
            public Observable getObservable(ITPLoginRequest request) {
                Map<String, String> params = new HashMap<>();
                params.put("access_token", accessToken);
                params.put("openid", openId);
                return request.getUseInfo(params);
            }
        };
        wxServer.request(func);
    }
}
