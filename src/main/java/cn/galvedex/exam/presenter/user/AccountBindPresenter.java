/*
 * Sends two account-binding requests: one fetches a verification code and the other binds the
 * account. Each passes the caller's map unchanged to the user request interface. Both wrap the
 * call in a RequestFunc that names IUserRequest as its interface, turn the progress indicator on,
 * and run it through the shared BaseRequestServer instance. Results go straight to the caller's
 * listener, and no state is kept beyond the context.
 */
package cn.galvedex.exam.presenter.user;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.request.RequestFunc;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.user.IUserRequest;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 账号绑定Presenter
 *
 */
public class AccountBindPresenter {
    private Context context;

    public AccountBindPresenter(Context context) {
        this.context = context;
    }

    /**
     * 获取验证码
     *
     * @param requestMap
     * @param requestListener
     */
    public void getAuthCode(Map<String, Object> requestMap, RequestListener requestListener) {
        RequestFunc<IUserRequest> func = new RequestFunc<IUserRequest>(context, requestListener) {
            @Override
            public Observable getObservable(IUserRequest request) {
                return request.getAuthCode(requestMap);
            }

            @Override
            public Class<IUserRequest> getRequestInterfaceClass() {
                // Names the request interface whose instance getObservable receives, which the
                // generic RequestFunc needs to be told.
                return IUserRequest.class;
            }
        };
        func.setShowProgress(true);
        BaseRequestServer.getInstance().request(func);
    }

    /**
     * 绑定账号
     * @param requestMap
     * @param requestListener
     */
    public void bindAccount(Map<String, Object> requestMap, RequestListener requestListener) {
        RequestFunc<IUserRequest> func = new RequestFunc<IUserRequest>(context, requestListener) {
            @Override
            public Observable getObservable(IUserRequest request) {
                return request.bindAccount(requestMap);
            }

            @Override
            public Class<IUserRequest> getRequestInterfaceClass() {
                return IUserRequest.class;
            }
        };
        // Progress is always shown for binding, so callers get no showProgress choice here, unlike
        // the other presenters.
        func.setShowProgress(true);
        BaseRequestServer.getInstance().request(func);
    }
}
