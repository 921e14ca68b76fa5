/*
 * Collects a phone number or email address to bind to the account, requests a verification code
 * for it, then submits the binding. The launching intent's extra, keyed by this class's name,
 * picks the mode once in initViewAndData. isPhone then steers the validation, the request key and
 * the toasts in both click handlers. After a code request succeeds, MyTimer disables the resend
 * link for 60 seconds and greys it and its underline, restoring both at the end. A successful bind
 * passes the entered value to BindSuccessActivity and closes this screen; onDestroy cancels any
 * running countdown.
 */
package cn.galvedex.exam.view.activity.setting.account;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.util.StringUtils;
import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.base.view.widget.UtilityView;
import cn.galvedex.exam.R;
import cn.galvedex.exam.presenter.user.AccountBindPresenter;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AccountBindActivity extends BaseToolbarActivity {

    /**
     * Values a caller puts under the key AccountBindActivity.class.getName(); initViewAndData
     * compares only against PHONE, so any other value, EMAIL included, selects email mode.
     */
    public static final String PHONE = "phone";
    public static final String EMAIL = "email";

    @BindView(R.id.phoneUV)
    UtilityView phoneUV;
    @BindView(R.id.authCodeUV)
    UtilityView authCodeUV;
    @BindView(R.id.getAuthCodeTV)
    TextView getAuthCodeTV;
    @BindView(R.id.registerBtn)
    Button   registerBtn;
    @BindView(R.id.lineTV)
    TextView lineTV;

    /**
     * Created in initViewAndData, started only when a code request succeeds, and cancelled and
     * cleared in onDestroy.
     */
    private MyTimer myTimer;

    /**
     * True in phone mode; decides which regex checks the input and whether the value is sent under
     * "phone" or "mailbox".
     */
    private boolean isPhone;

    private AccountBindPresenter presenter;

    private class MyTimer extends CountDownTimer {

        private MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            lineTV.setBackgroundResource(R.color.gray);

            // 设置倒计时
            getAuthCodeTV.setText(String.valueOf(millisUntilFinished / 1000) + "s后重新获取");

            getAuthCodeTV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray));
            getAuthCodeTV.setEnabled(false);
        }

        @Override
        public void onFinish() {

            // 完成倒计时
            getAuthCodeTV.setText("获取验证码");

            lineTV.setBackgroundResource(R.color.theme_color);

            getAuthCodeTV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_color));
            getAuthCodeTV.setEnabled(true);
        }
    }

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_account_update;
    }

    @Override
    public String getTitleName() {
        return "账号信息";
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();

        // 验证码长度限制为8
        authCodeUV.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        presenter = new AccountBindPresenter(this);
        // 60000 ms in total with a 1000 ms interval gives a one-minute countdown that updates each
        // second.
        myTimer = new MyTimer(60000, 1000);

        // Phone mode applies only when the extra equals PHONE; every other value falls to email
        // mode, which also relabels the field title.
        if (getIntent().getStringExtra(AccountBindActivity.class.getName()).equals(PHONE)) {
            phoneUV.setTitleText("手机号");
            isPhone = true;
        }else {
            phoneUV.setTitleText("邮　箱");
            isPhone = false;
        }
    }

    // 获取验证码
    @OnClick(R.id.getAuthCodeTV)
    void clickGetAuthCodeTV() {
        // The same field holds either a phone number or an email address, depending on isPhone.
        String contentText = phoneUV.getContentText();

        Map<String, Object> map = new HashMap<>();

        // Invalid input shows a toast and returns before any request is sent or any countdown
        // starts.
        if (isPhone) {
            // 判断手机格式
            if (!RegexUtils.isMobileExact(contentText)) {
                ToastUtils.showLong("请输入正确的手机号码");
                return;
            }

            map.put("phone", contentText);

        }else {
            // 判断邮箱格式
            if (!RegexUtils.isEmail(contentText)) {
                ToastUtils.showLong("请输入正确的邮箱地址");
                return;
            }

            // Email mode sends the address under "mailbox" instead of "phone"; the map carries
            // only this one entry.
            map.put("mailbox", contentText);
        }

        // The countdown starts only in onRequestSuccess, so a failed request leaves the link
        // enabled for another try.
        presenter.getAuthCode(map, new RequestListener() {
            @Override
            public void onRequestSuccess(Object response) {
                // 开启计时
                myTimer.start();

                if (isPhone) {
                    ToastUtils.showLong("验证码已发送到手机");
                }else {
                    // The field is read again when the callback runs, so the sent toast appears
                    // only if the field still holds a valid address.
                    String account = phoneUV.getContentText();
                    if (RegexUtils.isEmail(account)) {
                        ToastUtils.showLong("验证码已发送到邮箱");
                    }
                }
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onRequestCancel() { }
        });
    }

    // 绑定
    @OnClick(R.id.registerBtn)
    void clickRegisterBtn() {
        // contentText is captured here and reused in the success callback, so BindSuccessActivity
        // receives the value that was validated and sent, not whatever the field holds later.
        String contentText = phoneUV.getContentText();

        Map<String, Object> map = new HashMap<>();

        if (isPhone) {
            // 判断手机格式
            if (!RegexUtils.isMobileExact(contentText)) {
                ToastUtils.showLong("请输入正确的手机号码");
                return;
            }

            map.put("phone", contentText);

        }else {
            // 判断邮箱格式
            if (!RegexUtils.isEmail(contentText)) {
                ToastUtils.showLong("请输入正确的邮箱号码");
                return;
            }

            map.put("mailbox", contentText);
        }

        // The code is checked only for blankness; its length is already capped at 8 by the input
        // filter set in initViewAndData.
        String authCode = authCodeUV.getContentText();

        if (StringUtils.isBlank(authCode)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }

        // Both modes send the code under "smsCode", next to the phone or mailbox entry.
        map.put("smsCode", authCode);

        presenter.bindAccount(map, new RequestListener() {
            @Override
            public void onRequestSuccess(Object response) {
                // BindSuccessActivity stores the value sent with this request as the email if it
                // matches the email format, otherwise as the phone.
                startActivity(new Intent(getApplicationContext(), BindSuccessActivity.class)
                        .putExtra("user_account", contentText));
                finish();
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onRequestCancel() { }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise update views after the activity is
        // destroyed.
        if(null != myTimer){
            myTimer.cancel();
            myTimer = null;
        }
    }
}
