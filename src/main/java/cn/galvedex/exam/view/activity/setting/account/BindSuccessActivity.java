/*
 * Confirms a finished binding and writes it into the locally stored record of the logged-in
 * account. The "user_account" value is saved as the mailbox if it matches the email pattern, and
 * as the phone otherwise. The same test picks the message, which shows the value in red.
 * initToolView reveals the description text and swaps the left toolbar icon. Both the know button
 * and the left toolbar action simply close the screen.
 */
package cn.galvedex.exam.view.activity.setting.account;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;

import com.blankj.utilcode.util.RegexUtils;

/**
 * Description: 绑定成功
 */
public class BindSuccessActivity extends BaseToolbarActivity {

    @BindView(R.id.depictTV)
    TextView depictTV;
    @BindView(R.id.tipTV)
    TextView tipTV;

    private String bindAccount;

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_exam_submit_hint;
    }

    @Override
    public String getTitleName() {
        return "";
    }

    @Override
    public void initToolView() {
        super.initToolView();

        depictTV.setVisibility(View.VISIBLE);

        leftIV.setImageResource(R.drawable.e_icon_gb);
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();

        // The current login's record is changed in place and written back with insertOrReplace
        // below.
        Account account = AccountDBHelper.getInstance().queryCurrentLoginAccount();

        bindAccount = getIntent().getStringExtra("user_account");

        tipTV.setText("设置成功");

        String text = "";

        if (RegexUtils.isEmail(bindAccount)){
            account.setMailbox(bindAccount);

            text = "您可以使用邮箱( <font color=\"#FF0000\">"+ bindAccount+"</font> )登录了";

        }else {
            account.setPhone(bindAccount);

            text = "您可以使用手机号( <font color=\"#FF0000\">"+ bindAccount+"</font> )登录了";
        }

        AccountDBHelper.getInstance().insertOrReplace(account);

        // Html.fromHtml renders the font tag, so the bound value appears in red inside the
        // message.
        depictTV.setText(Html.fromHtml(text));
    }

    @OnClick(R.id.knowBtn)
    void clickKnow() {

        finish();
    }

    @Override
    public void clickLeftListener() {
        finish();
    }
}
