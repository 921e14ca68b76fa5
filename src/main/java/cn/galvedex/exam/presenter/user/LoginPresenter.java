/*
 * Signs users in either by account and password or by WeChat profile, then saves the returned
 * account locally. Each entry point fills one request map with credentials, device details, the
 * client "Android" and a loginType. Both hand that map to login(showProgress, map), which picks
 * the server call by loginType. On success the account is completed from the map, saved to the
 * account table and to the "loginInfo" preference as JSON, and a database helper keyed by account
 * id is created. Enterprise data is then merged and saved before ILogin is told.
 */
package cn.galvedex.exam.presenter.user;

import android.content.Context;
import android.text.TextUtils;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.util.DateUtils;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.bean.Enterprise;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;
import cn.galvedex.exam.model.database.helper.DBHelper;
import cn.galvedex.exam.model.database.helper.EnterpriseHelper;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.user.IUserRequest;
import cn.galvedex.exam.model.server.user.UserRequestFunc;
import cn.galvedex.exam.platform.server.login.bean.WXUser;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录Presenter
 *
 */
public class LoginPresenter {

    private Context context;
    private ILogin iLogin;

    public LoginPresenter(Context context, ILogin iLogin) {
        this.context = context;
        this.iLogin = iLogin;
    }

    /**
     * 登录接口
     *
     * @param account
     * @param password
     */
    public void login(boolean showProgress, String account, String password) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("account", account);
        requestMap.put("password", password);
        // Device fields are identical for both login kinds and are read when the map is built.
        requestMap.put("mobileUniqueId", DeviceUtils.getAndroidID());//设备唯一标识
        requestMap.put("mobileBrand", DeviceUtils.getManufacturer());//手机品牌
        requestMap.put("mobileModel", DeviceUtils.getModel());//手机型号
        requestMap.put("mobileSystemEdition", DeviceUtils.getSDKVersionName());//操作系统
        requestMap.put("appVersion", AppUtils.getAppVersionName());//版本号
        requestMap.put("client", "Android");
        // "account" is the only value that routes to the password call; any other loginType goes
        // to the WeChat call.
        requestMap.put("loginType", "account");
        // 拼接参数
        login(showProgress, requestMap);
    }

    /**
     * 微信登录
     *
     * @param showProgress
     * @param wxUser
     */
    public void wxLogin(boolean showProgress, WXUser wxUser) {
        Map<String, Object> requestMap = new HashMap<>();
        // This openid is what the success handler later stores on the account, so this path needs
        // it to be present.
        requestMap.put("openId", wxUser.getOpenid());
        requestMap.put("nickName", wxUser.getNickname());
        requestMap.put("imagePath", wxUser.getHeadimgurl());
        requestMap.put("mobileUniqueId", DeviceUtils.getAndroidID());//设备唯一标识
        requestMap.put("mobileBrand", DeviceUtils.getManufacturer());//手机品牌
        requestMap.put("mobileModel", DeviceUtils.getModel());//手机型号
        requestMap.put("mobileSystemEdition", DeviceUtils.getSDKVersionName());//操作系统
        requestMap.put("appVersion", AppUtils.getAppVersionName());//版本号
        requestMap.put("client", "Android");
        requestMap.put("loginType", "WeChat");
        // 拼接参数
        login(showProgress, requestMap);
    }

    /**
     * 登录接口
     *
     * @param showProgress 显示进度条
     * @param requestMap   请求数据
     */
    public void login(boolean showProgress, Map<String, Object> requestMap) {
        // The map must carry a loginType string; without one, getObservable throws here and the
        // success handler's switch would throw as well.
        String loginType = (String) requestMap.get("loginType");
        UserRequestFunc func = new UserRequestFunc(context, new RequestListener<Account>() {
            @Override
            public void onRequestSuccess(Account account) {
                // A null body counts as a failed login and gets a fixed message instead of a
                // server message.
                if (null != account) {
                    // 保存账号信息
                    switch ((String) requestMap.get("loginType")) {
                        case "account":
                            account.setAccount(requestMap.get("account").toString());
                            // The stored password is the SHA-256 hex of the account name and
                            // password joined together. For example, account "user1" with password
                            // "abc" hashes "user1abc", so the plain password is not written to the
                            // account.
                            account.setPassword(EncryptUtils.encryptSHA256ToString(account.getAccount() + requestMap.get("password")));
                            break;
                        default:
                            // Every non-"account" login must carry openId, or toString on null
                            // throws.
                            account.setOpenId(requestMap.get("openId").toString());
                            break;
                    }
                    account.setLastUpdateDate(DateUtils.getCurrentYMDHMSStr());
                    if (account.getEnterprise() != null) {
                        // Copies the nested enterprise's id into the account's own enterprise id
                        // field before the row is saved.
                        account.setEnterpriseId(account.getEnterprise().getId());
                    }
                    // Saved first; the JSON written to "loginInfo" next is made from the same
                    // object after the hash and timestamp are set, so both copies match. The
                    // database helper is then opened for this account's id.
                    AccountDBHelper.getInstance().insertOrReplace(account);
                    // 保存账号信息到SP
                    SPUtils.getInstance().put("loginInfo", new Gson().toJson(account));
                    // 创建数据库
                    DBHelper.creteDBHelper(account.getId());
                    // 保存企业信息
                    if (account.getEnterprise() != null) {
                        // Locally stored values for this enterprise, its version and chosen bank
                        // id, override the server copy when present, so a fresh login does not
                        // reset them.
                        Enterprise enterprise = EnterpriseHelper.getInstance().queryIdEnterprise(account.getEnterprise().getId());
                        if (enterprise != null) {
                            if (!TextUtils.isEmpty(enterprise.getVersion())) {
                                account.getEnterprise().setVersion(enterprise.getVersion());
                            }
                            if (enterprise.getChoiceBankId() != null) {
                                account.getEnterprise().setChoiceBankId(enterprise.getChoiceBankId());
                            }
                        }
                        EnterpriseHelper.getInstance().insertOrReplaceData(account.getEnterprise());
                    }
                    // Success is reported only after every local write above has finished.
                    iLogin.loginSuccess(account);
                } else {
                    iLogin.loginFailed("登录失败，请检查账号或者密码是否正确！");
                }
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                if (iLogin != null) {
                    iLogin.loginFailed(errorMsg);
                }
            }

            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(IUserRequest request) {
                if (loginType.equals("account")) {
                    return request.login(requestMap);
                } else {
                    return request.wxLogin(requestMap);
                }
            }
        };
        func.setShowProgress(showProgress);
        BaseRequestServer.getInstance().request(func);
    }

    public interface ILogin {

        void loginSuccess(Account user);

        void loginFailed(String errorMsg);
    }
}
