/*
 * Runs the login screen. It fills the account box with the latest saved account, offers a popup
 * list of saved accounts, checks the typed account and password, and hands them to LoginPresenter,
 * which answers through loginSuccess or loginFailed. A WeChat sign-in is started through
 * ThirdPlatformLoginPresenter, and its result comes back as a broadcast that the inner receiver
 * turns into a second LoginPresenter call. The popup field is shared state: it is non-null only
 * while a popup built by showPopListView exists, and that popup's dismiss listener sets it back to
 * null. initViewAndData creates both presenters and the receiver that the click and broadcast
 * paths use.
 */
package cn.galvedex.exam.view.activity.app;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvedex.base.util.StringUtils;
import cn.galvedex.base.view.activity.BaseActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;
import cn.galvedex.exam.platform.constant.ThirdPlatformBroadcastConstant;
import cn.galvedex.exam.platform.constant.ThirdPlatformIntentKeyConstant;
import cn.galvedex.exam.platform.presenter.login.ThirdPlatformLoginPresenter;
import cn.galvedex.exam.platform.server.login.bean.WXUser;
import cn.galvedex.exam.presenter.app.VersionPresenter;
import cn.galvedex.exam.presenter.user.LoginPresenter;
import cn.galvedex.exam.view.widget.CustomPopWindow;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ILogin so the presenter built with this activity can call back into it, and acts as
 * the focus listener for both input boxes.
 */
public class LoginActivity extends BaseActivity implements LoginPresenter.ILogin, View.OnFocusChangeListener {

    @BindView(R.id.accountET)
    EditText accountET;
    @BindView(R.id.pwdET)
    EditText pwdET;
    @BindView(R.id.accountLine)
    View accountLine;
    @BindView(R.id.pwdLine)
    View pwdLine;
    @BindView(R.id.deleteIV1)
    ImageView deleteIV1;
    @BindView(R.id.deleteIV2)
    ImageView deleteIV2;

    /**
     * Arrow that opens or closes the saved-account popup; it is visible only when a latest login
     * account existed at start-up, and its icon flips between up and down with the popup.
     */
    @BindView(R.id.downIV1)
    ImageView downIV1;
    @BindView(R.id.loginBtn)
    LinearLayout loginBtn;

    private LoginPresenter loginPresenter;

    /**
     * 第三方微信登录的广播接受者
     */
    private WeChatLoginReceiver receiver;

    /**
     * Popup of saved accounts, or null when none is built; because dismissing nulls it, every
     * reopen after a dismiss runs the database query again.
     */
    CustomPopWindow customPopWindow;

    /**
     * Accounts last loaded by showPopListView; this list sets both the popup's height and the
     * adapter's rows.
     */
    private List<Account> historyAccouts = new ArrayList<>();

    private BaseQuickAdapter adapter;

    /**
     * Most recent WeChat user delivered by the broadcast receiver.
     */
    private WXUser wxUser;
    private ThirdPlatformLoginPresenter thirdPlatformLoginPresenter;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.background_color)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is created only in initViewAndData, so this check skips unregistering one
        // that was never registered.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initViewAndData() {
        // Starts a version check; its result is handled inside VersionPresenter, not in this
        // activity.
        new VersionPresenter(this).checkVersion();

        // This activity is passed as both constructor arguments; it is the ILogin that later
        // receives loginSuccess or loginFailed.
        loginPresenter = new LoginPresenter(this, this);
        accountET.setOnFocusChangeListener(this);
        pwdET.setOnFocusChangeListener(this);

        accountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //账号输入框发生变化，判断账号中是否有内容，来确定是否显示清空的图标
                if (!TextUtils.isEmpty(s.toString())) {
                    deleteIV1.setVisibility(View.VISIBLE);
                } else {
                    deleteIV1.setVisibility(View.GONE);
                }
            }
        });

        pwdET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Same rule as the account box: the clear icon is visible whenever the password text
            // is non-empty, regardless of focus.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    deleteIV2.setVisibility(View.VISIBLE);
                } else {
                    deleteIV2.setVisibility(View.GONE);
                }
            }
        });

        //注册广播
        receiver = new WeChatLoginReceiver();
        IntentFilter filter = new IntentFilter(ThirdPlatformBroadcastConstant.LOGIN_FROM_WX);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver; the
        // matching unregister is in onDestroy.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Started by the weChatMT click; its result returns through the receiver registered above,
        // not through a direct callback.
        thirdPlatformLoginPresenter = new ThirdPlatformLoginPresenter(this);

        //查询账号表获取上次登录使用的账号，填充到账号输入框中
        Account account = AccountDBHelper.getInstance().queryLatestLoginAccount();
        // With a saved account, the box is pre-filled, which also fires the text watcher and shows
        // the clear icon, and the arrow is shown; with none, the arrow is GONE, so the popup
        // cannot be opened.
        if (account != null) {
            accountET.setText(account.getAccount());
            downIV1.setVisibility(View.VISIBLE);
        } else {
            downIV1.setVisibility(View.GONE);
        }
    }

    /**
     * Click事件处理
     */
    @OnClick({R.id.deleteIV1, R.id.deleteIV2, R.id.downIV1, R.id.loginBtn, R.id.weChatMT})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.deleteIV1:
                accountET.setText("");
                break;
            case R.id.deleteIV2:
                pwdET.setText("");
                break;
            case R.id.downIV1:
                // An existing popup is toggled; when none exists (first open, or after a dismiss
                // nulled the field) a new one is built and queried.
                if (customPopWindow != null) {
                    if (customPopWindow.getPopupWindow().isShowing()) {
                        customPopWindow.dissmiss();
                    } else {
                        customPopWindow.showAsDropDown(accountET);
                        downIV1.setImageResource(R.drawable.icon_arrow_up);
                    }
                } else {
                    showPopListView();
                }
                break;
            case R.id.loginBtn:
                // Both fields are trimmed before the blank check, so input made only of spaces
                // counts as empty, and the trimmed values are what reach the presenter.
                String account = accountET.getText().toString().trim();
                if (StringUtils.isBlank(account)) {
                    ToastUtils.showLong("请输入登录账号");
                    return;
                }

                String password = pwdET.getText().toString().trim();
                if (StringUtils.isBlank(password)) {
                    ToastUtils.showLong("请输入密码");
                    return;
                }
                //登录操作
                loginPresenter.login(true, account, password);
                break;
            case R.id.weChatMT:
                //微信登录
                thirdPlatformLoginPresenter.wxLogin();
                break;
        }
    }

    /**
     * 显示弹窗  查询历史账户表数据显示
     */
    private void showPopListView() {
        //查询历史账号
        historyAccouts = AccountDBHelper.getInstance().queryHistoryAccount(accountET.getText().toString().trim());
        // Hides the soft keyboard before the popup opens under the account box.
        KeyboardUtils.hideSoftInput(this);

        int[] location = new int[2];
        accountET.getLocationOnScreen(location);
        int height;
        // Height fits at most five 50dp rows: 3 accounts give 150dp, 8 accounts are capped at
        // 250dp with the rest scrolling in the list, and an empty list gives a height of 0.
        if (historyAccouts.size() > 5) {
            height = SizeUtils.dp2px(50) * 5;
        } else {
            height = SizeUtils.dp2px(50) * historyAccouts.size();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.e_popwindow_layout, null);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOnDissmissListener(() -> {
                    customPopWindow = null;
                    downIV1.setImageResource(R.drawable.icon_arrow_down);
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, height)
                .create()
                .showAsDropDown(accountET);

        downIV1.setImageResource(R.drawable.icon_arrow_up);

        // The list is filled after the window is shown, using the view inflated above.
        handleListView(view);
    }

    private void handleListView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new BaseQuickAdapter<Account, BaseViewHolder>(R.layout.e_adapter_login_pop) {
            @Override
            protected void convert(BaseViewHolder helper, final Account item) {
                // Tapping a row copies that account into the box, clears the password box, and
                // dismisses the popup, whose listener then resets the field and the arrow.
                helper.setText(R.id.contentTV, item.getAccount()).setOnClickListener(R.id.contentTV, (v) -> {
                    accountET.setText(item.getAccount());
                    pwdET.setText("");
                    customPopWindow.dissmiss();
                });
            }
        };

        recyclerView.setAdapter(adapter);

        // The adapter gets the list loaded in showPopListView, so its rows match the height
        // computed there.
        adapter.setNewData(historyAccouts);
    }

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_login;
    }

    @Override
    public int themeStyleID() {
        return R.style.ImageTranslucentTheme;
    }

    /**
     * 登录成功，进入主界面
     */
    @Override
    public void loginSuccess(Account account) {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the login screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public void loginFailed(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The underline is highlighted while a box has focus; the clear icon shows only when the
        // box is focused and non-empty, which is stricter than the text watchers, where any text
        // shows it.
        switch (v.getId()) {
            case R.id.accountET:
                //当账号输入框获得焦点时，下划线颜色改变
                if (hasFocus) {
                    accountLine.setBackgroundResource(R.color.login_edit_activated_bg);
                } else {
                    accountLine.setBackgroundResource(R.color.gray2);
                }
                //当账号输入框内没内容和失去焦点时，都不显示 清除图标
                if (hasFocus && !TextUtils.isEmpty(accountET.getText().toString())) {
                    deleteIV1.setVisibility(View.VISIBLE);
                } else {
                    deleteIV1.setVisibility(View.GONE);
                }
                break;

            case R.id.pwdET:
                //当密码输入框获得焦点时，下划线颜色改变
                if (hasFocus) {
                    pwdLine.setBackgroundResource(R.color.login_edit_activated_bg);
                } else {
                    pwdLine.setBackgroundResource(R.color.gray2);
                }
                //当密码输入框内没内容和失去焦点时，都不显示 清除图标
                if (hasFocus && !TextUtils.isEmpty(pwdET.getText().toString())) {
                    deleteIV2.setVisibility(View.VISIBLE);
                } else {
                    deleteIV2.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 微信登录的广播接受者，监听并处理从微信界面返回后的回调结果
     */
    public class WeChatLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The extra is read as a Serializable and cast to WXUser; when it is absent the
                // value is null and no login call is made.
                wxUser = (WXUser) intent.getSerializableExtra(ThirdPlatformIntentKeyConstant.LOGIN_RESULT);
                if (wxUser != null) {
                    // Reuses the activity's LoginPresenter, so a WeChat login ends in the same
                    // loginSuccess or loginFailed callbacks as a password login.
                    loginPresenter.wxLogin(true, wxUser);
                }
            }
        }
    }
}
