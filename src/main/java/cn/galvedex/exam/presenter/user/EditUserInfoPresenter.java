/*
 * Updates the signed-in user's nickname and avatar path on the server, and in the local account
 * table once the server accepts them. The current account is read from AccountDBHelper, patched in
 * memory and sent whole. The same object is saved on success, and the outcome is reported through
 * IModifyUserInfo.
 */
package cn.galvedex.exam.presenter.user;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.util.StringUtils;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.user.IUserRequest;
import cn.galvedex.exam.model.server.user.UserRequestFunc;

import io.reactivex.Observable;

public class EditUserInfoPresenter {
    private Context context;
    private IModifyUserInfo iModifyUserInfo;

    public EditUserInfoPresenter(Context context, IModifyUserInfo iModifyUserInfo) {
        this.context = context;
        this.iModifyUserInfo = iModifyUserInfo;
    }

    public void modifyUserInfo(String nickName, String imagePath) {
        // This method only writes the patched account back through updateData on success, so a
        // failed request does not trigger a save here.
        Account account = AccountDBHelper.getInstance().queryCurrentLoginAccount();
        // A blank or null argument keeps the current value, so passing only a nickname keeps the
        // old image path.
        if (StringUtils.isNotBlank(nickName)) {
            account.setNickName(nickName);
        }
        if (StringUtils.isNotBlank(imagePath)) {
            account.setImagePath(imagePath);
        }
        UserRequestFunc func = new UserRequestFunc(context, new RequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                // 保存账号信息
                AccountDBHelper.getInstance().updateData(account);
                iModifyUserInfo.modifyUserInfoSuccess();
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                iModifyUserInfo.modifyUserInfoFailed(errorMsg);
            }

            // Cancellation reports nothing to the callback.
            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(IUserRequest request) {
                // The whole Account is the request body, so any fields not edited here are sent as
                // they are stored locally.
                return request.modifyUserInfo(account);
            }
        };
        BaseRequestServer.getInstance().request(func);
    }

    /**
     * Result callback; on failure it receives the listener's error message.
     */
    public interface IModifyUserInfo {
        void modifyUserInfoSuccess();

        void modifyUserInfoFailed(String errorMsg);
    }
}
