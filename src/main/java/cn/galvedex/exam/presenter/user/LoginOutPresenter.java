/*
 * Logs the user out on the server, then clears the locally stored credentials whether the server
 * call succeeds or fails. Both outcomes run clearPassword first and notify the optional ILogout
 * callback afterwards; cancellation does neither. clearPassword removes the "loginInfo" preference
 * and blanks the current account's password.
 */
package cn.galvedex.exam.presenter.user;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.util.DateUtils;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.user.IUserRequest;
import cn.galvedex.exam.model.server.user.UserRequestFunc;

import com.blankj.utilcode.util.SPUtils;

import io.reactivex.Observable;

/**
 * 退出登录Presenter
 *
 */
public class LoginOutPresenter {
    private Context context;
    private ILogout iLogout;

    public LoginOutPresenter(Context context, ILogout iLogout) {
        this.context = context;
        this.iLogout = iLogout;
    }

    /**
     * 登出
     */
    public void logout() {
        UserRequestFunc func = new UserRequestFunc(context, new RequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                // Credentials are cleared before notifying, so whatever reacts to the logout
                // already sees no saved login data.
                clearPassword();
                if (iLogout != null) {
                    iLogout.logoutSuccess();
                }
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                // Cleared on failure too, so an unsuccessful server call still ends the local
                // session.
                clearPassword();
                if (iLogout != null) {
                    iLogout.logoutFailed(errorMsg);
                }
            }

            @Override
            public void onRequestCancel() {
            }
        }) {
            @Override
            public Observable getObservable(IUserRequest request) {
                return request.logout();
            }
        };
        BaseRequestServer.getInstance().request(func);
    }

    /*清除密码*/
    private void clearPassword() {
        // Removes the JSON copy of the account that login stores under this same key.
        SPUtils.getInstance().remove("loginInfo");
        Account account = AccountDBHelper.getInstance().queryCurrentLoginAccount();
        // The account row is kept, but with an empty password and a refreshed update time.
        account.setPassword("");
        account.setLastUpdateDate(DateUtils.getCurrentYMDHMSStr());
        AccountDBHelper.getInstance().updateData(account);
    }

    public interface ILogout {
        void logoutSuccess();

        void logoutFailed(String errorMsg);
    }
}
