/*
 * Shows the logged-in account's nickname, account, avatar and enterprise name, with rows that open
 * user info, account safety, help, sharing and about screens. showUI reads the current account and
 * enterprise from their database helpers. It runs once when the views are ready and again on every
 * "00003" update event from EventBus. Logging out starts with a confirmation dialog and then goes
 * to LoginOutPresenter. Its success and failure callbacks do the same thing: they unbind the push
 * account, finish the tracked activities and start LoginActivity.
 */
package cn.galvedex.exam.view.fragment.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvedex.base.app.AppManager;
import cn.galvedex.base.view.fragment.BaseFragment;
import cn.galvedex.base.view.widget.AppDialog;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.bean.Enterprise;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;
import cn.galvedex.exam.model.database.helper.DBHelper;
import cn.galvedex.exam.model.database.helper.EnterpriseHelper;
import cn.galvedex.exam.model.eventbean.EventUpdateUserBean;
import cn.galvedex.exam.presenter.user.LoginOutPresenter;
import cn.galvedex.exam.util.Utils;
import cn.galvedex.exam.view.activity.app.LoginActivity;
import cn.galvedex.exam.view.activity.setting.AboutUsActivity;
import cn.galvedex.exam.view.activity.setting.HelpCenterListActivity;
import cn.galvedex.exam.view.activity.setting.RecommendShareActivity;
import cn.galvedex.exam.view.activity.setting.account.AccountSafeActivity;
import cn.galvedex.exam.view.activity.user.UserInfoActivity;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseFragment implements LoginOutPresenter.ILogout {


    /**
     * SettingFragment_ViewBinding assigns these fields directly, so they are package-private
     * rather than private.
     */
    @BindView(R.id.photoIV)
    ImageView photoIV;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.phoneTV)
    TextView phoneTV;
    @BindView(R.id.companyNameTV)
    TextView companyNameTV;
    @BindView(R.id.accountInfoRL)
    RelativeLayout accountInfoRL;

    /**
     * Created on the first logout and reused for any later one.
     */
    private LoginOutPresenter loginOutPresenter;

    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public int viewResID() {
        return R.layout.e_fragment_setting;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViewAndData() {
        showUI();
        // Paired with the unregister call in onDestroy. updateUI can only redraw after this point.
        EventBus.getDefault().register(this);
    }

    private void showUI() {
        // Assumes a current login account exists; a null result would fail on the next line.
        Account account = AccountDBHelper.getInstance().queryCurrentLoginAccount();
        nameTV.setText(account.getNickName());
        phoneTV.setText(account.getAccount());
        // TextUtils.isEmpty treats both null and "" as empty. In either case the account row,
        // which leads to account safety, is hidden.
        if(TextUtils.isEmpty(account.getAccount())){
            accountInfoRL.setVisibility(View.GONE);
        }else{
            accountInfoRL.setVisibility(View.VISIBLE);
        }
        Utils.loadServerCircleImage(getActivity(),account.getImagePath(),photoIV,R.drawable.e_touxiang_m);
        Enterprise enterprise = EnterpriseHelper.getInstance().queryCurrentEnterprise();
        // Without a current enterprise, companyNameTV keeps whatever text it already had.
        if(enterprise!=null)   companyNameTV.setText(enterprise.getEnterpriseName());

    }

    private void unBindAccount(){
        // The callbacks only log the result. The callers start the login screen right after this
        // call without waiting, so a failure here does not stop the logout.
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.a("onSuccess=="+response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.a("onFailed=="+errorCode);
            }
        });
    }

    @OnClick(R.id.userInfoRL)
    void clickUserInfo() {
        startActivity(new Intent(getActivity(), UserInfoActivity.class));
    }

    @OnClick(R.id.newsIV)
    void clickNews() {

    }

    @OnClick(R.id.switchCompanyRL)
    void clickSwitchCompany() {

    }

    @OnClick(R.id.accountInfoRL)
    void clickAccountSafe() {
        startActivity(new Intent(getActivity(), AccountSafeActivity.class));
    }

    @OnClick(R.id.helpCenterRL)
    void clickHelpCenter() {
        startActivity(new Intent(getActivity(), HelpCenterListActivity.class));
    }

    @OnClick(R.id.recommendShareRL)
    void clickRecommendShare() {
        startActivity(new Intent(getActivity(), RecommendShareActivity.class));
    }

    @OnClick(R.id.aboutUsRL)
    void clickAboutUs() {
        startActivity(new Intent(getActivity(), AboutUsActivity.class));
    }

    @OnClick(R.id.loginOutRL)
    void clickLoginOut() {
        // The negative button only dismisses the dialog. Only the positive button goes on to
        // logout.
        new AppDialog(getActivity())
                .title("确定退出登录？")
                .negativeBtn("取消", new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog d) {
                        d.dismiss();
                    }
                })
                .positiveBtn("确定", new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog d) {
                        // The static DBHelper.openHelper reference is dropped before the dialog
                        // closes and the logout request starts.
                        if (DBHelper.openHelper != null) DBHelper.openHelper = null;
                        d.dismiss();
                        logout();
                    }
                })
                .show();
    }

    private void logout() {
        // Passing this as the callback routes the result to logoutSuccess or logoutFailed below.
        if (loginOutPresenter == null) loginOutPresenter = new LoginOutPresenter(getActivity(), this);
        loginOutPresenter.logout();
    }

    @Override
    public void logoutSuccess() {
        unBindAccount();
        backLoginActivity();
    }

    @Override
    public void logoutFailed(String msg) {
        unBindAccount();
        backLoginActivity();
    }

    private void backLoginActivity() {
        // The tracked activities are finished first, and LoginActivity is then started through
        // this fragment.
        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(EventUpdateUserBean bean) {
        // Any other message value is ignored. A match redraws the account details from the
        // database.
        if ("00003".equals(bean.getMessage())) {
           showUI();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initViewAndData.
        EventBus.getDefault().unregister(this);
    }
}
