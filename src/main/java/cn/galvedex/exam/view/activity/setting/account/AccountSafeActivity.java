/*
 * A settings screen with two rows: one opens AccountInfoActivity and the other opens
 * ModifyPasswordActivity, each started from this activity with no extras.
 */
package cn.galvedex.exam.view.activity.setting.account;

import android.content.Intent;

import butterknife.OnClick;

import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.view.activity.user.ModifyPasswordActivity;

public class AccountSafeActivity extends BaseToolbarActivity {

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_account_safe;
    }

    @Override
    public String getTitleName() {
        return "账号安全";
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
    }

    @OnClick(R.id.accountInfoUV)
    void clickAccountInfoUV() {
        startActivity(new Intent(this, AccountInfoActivity.class));
    }

    @OnClick(R.id.modifyPasswordUV)
    void clickModifyPasswordUV() {
        startActivity(new Intent(this, ModifyPasswordActivity.class));
    }
}
