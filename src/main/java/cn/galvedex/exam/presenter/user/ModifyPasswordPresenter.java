/*
 * Changes the password on the server by sending the old and new values. On success it removes the
 * saved password from the current local account. The outcome goes to IModifyPassword; cancellation
 * produces no callback.
 */
package cn.galvedex.exam.presenter.user;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.user.IUserRequest;
import cn.galvedex.exam.model.server.user.UserRequestFunc;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordPresenter {
    private Context context;
    private IModifyPassword iModifyPassword;

    public ModifyPasswordPresenter(Context context, IModifyPassword iModifyPassword) {
        this.context = context;
        this.iModifyPassword = iModifyPassword;
    }

    /**
     * Neither value is checked or hashed here; both go to the server as given.
     */
    public void changePassword(String oldPassWord, String password) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("oldPassword", oldPassWord);
        requestMap.put("password", password);
        UserRequestFunc func = new UserRequestFunc(context, new RequestListener<Account>() {
            @Override
            public void onRequestSuccess(Account account) {
                // The response body is ignored; the account that gets updated is the locally
                // stored current one.
                Account user = AccountDBHelper.getInstance().queryCurrentLoginAccount();
                // Null removes the hash that login saved, so the local record no longer holds
                // anything derived from the old password.
                user.setPassword(null);
                AccountDBHelper.getInstance().updateData(user);
                iModifyPassword.modifyPasswordSuccess();
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                iModifyPassword.modifyPasswordFailed(errorMsg);
            }

            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(IUserRequest request) {
                // The map built above is the whole request body.
                return request.changePassword(requestMap);
            }
        };
        BaseRequestServer.getInstance().request(func);
    }

    /**
     * Result callback; on failure it receives the listener's error message.
     */
    public interface IModifyPassword {
        void modifyPasswordSuccess();

        void modifyPasswordFailed(String errorMsg);
    }
}
