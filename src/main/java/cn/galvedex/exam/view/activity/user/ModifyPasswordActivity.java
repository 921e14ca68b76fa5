/*
 * Lets the logged-in user change their password. The save button checks the old password against
 * the stored account, then checks the new one, and only then asks a presenter to change it. The
 * old password is checked by hashing the account name followed by the typed password with SHA-256
 * and comparing the result with the stored hash. On success the session is logged out, every
 * activity held by the app manager is finished and the login screen is started; on failure the
 * error is toasted.
 */
package cn.galvedex.exam.view.activity.user;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvedex.base.app.AppManager;
import cn.galvedex.base.util.StringUtils;
import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.base.view.widget.UtilityView;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;
import cn.galvedex.exam.presenter.user.LoginOutPresenter;
import cn.galvedex.exam.presenter.user.ModifyPasswordPresenter;
import cn.galvedex.exam.view.activity.app.LoginActivity;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;

public class ModifyPasswordActivity extends BaseToolbarActivity implements
        ModifyPasswordPresenter.IModifyPassword {

    @BindView(R.id.oldPwdUV)
    UtilityView oldPwdUV;
    @BindView(R.id.newPwdUV)
    UtilityView newPwdUV;

    private EditText oldPwdET;

    private boolean oldHasFocus;
    private boolean newHasFocus;

    private Account account;


    private ModifyPasswordPresenter modifyPasswordPresenter;

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_modify_password;
    }

    @Override
    public String getTitleName() {
        return "设置新密码";
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        oldPwdET = oldPwdUV.getInputEditText();
    }

    @OnClick(R.id.saveBtn)
    void clickSaveBtn() {
        String oldPwd = oldPwdUV.getContentText();
        // The old password must be non-blank and at least 6 characters, so "12345" is rejected
        // here without any hashing.
        if (StringUtils.isBlank(oldPwd) || oldPwd.length() < 6) {
            ToastUtils.showLong("请输入正确的旧密码");
            return;
        }

        // The account is read from the database on the first save and reused on later taps without
        // being read again.
        if (account == null) {
            account = AccountDBHelper.getInstance().queryCurrentLoginAccount();
        }
        // For account "user1" and typed "123456", the string "user1123456" is hashed and compared
        // with equals, so case must match exactly.
        if (!EncryptUtils.encryptSHA256ToString(account.getAccount() + oldPwd).equals(account.getPassword())) {
            ToastUtils.showLong("输入密码与原始密码不相符");
            return;
        }

        String newPwd = newPwdUV.getContentText();
        // The new password has the same 6-character minimum; nothing compares it with the old one.
        if (StringUtils.isBlank(newPwd) || newPwd.length() < 6) {
            ToastUtils.showLong("密码至少6位");
            return;
        }

        if (modifyPasswordPresenter == null) {
            modifyPasswordPresenter = new ModifyPasswordPresenter(this, this);
        }
        modifyPasswordPresenter.changePassword(oldPwd, newPwd);
    }

    @Override
    public void modifyPasswordSuccess() {
        LoginOutPresenter loginOutPresenter =
                new LoginOutPresenter(this, null);
        // Logs out with a null callback, so no result of the logout reaches this screen.
        loginOutPresenter.logout();
        // All tracked activities are finished first, so the login screen started next is left as
        // the only open screen.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void modifyPasswordFailed(String errorMsg) {
        ToastUtils.showLong(errorMsg);
    }

}
