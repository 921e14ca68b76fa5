/*
 * Shows the logged-in account's ID number, phone and email, read through AccountDBHelper, and
 * opens AccountBindActivity in phone or email mode when the matching row is tapped.
 * initViewAndData loads the account and fills all three rows. onResume refreshes only phone and
 * email, from the same account object.
 */
package cn.galvedex.exam.view.activity.setting.account;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.base.view.widget.UtilityView;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;

public class AccountInfoActivity extends BaseToolbarActivity {

    @BindView(R.id.accountUV)
    UtilityView accountUV;
    @BindView(R.id.phoneUV)
    UtilityView phoneUV;
    @BindView(R.id.emailUV)
    UtilityView emailUV;

    /**
     * Set once in initViewAndData; onResume assumes it is already set.
     */
    Account account;

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_account_info;
    }

    @Override
    public String getTitleName() {
        return "账号信息";
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-applies phone and mailbox each time the screen returns to the foreground, for example
        // after a bind flow.
        phoneUV.setContentText(account.getPhone());
        emailUV.setContentText(account.getMailbox());
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();

        account = AccountDBHelper.getInstance().queryCurrentLoginAccount();

        accountUV.setContentText(account.getIdNumbers());

        phoneUV.setContentText(account.getPhone());
        emailUV.setContentText(account.getMailbox());
    }

    @OnClick({R.id.phoneUV, R.id.emailUV})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.phoneUV:
                // The extra key is the bind activity's class name, which is the key that activity
                // reads back to choose its mode.
                startActivity(new Intent(getApplicationContext(), AccountBindActivity.class).putExtra(AccountBindActivity.class.getName(), AccountBindActivity.PHONE));
                break;
            case R.id.emailUV:
                startActivity(new Intent(getApplicationContext(), AccountBindActivity.class).putExtra(AccountBindActivity.class.getName(), AccountBindActivity.EMAIL));
                break;
        }
    }
}
