/*
 * Points the client at the app-update server. It uses the logged-in account's update-check URL
 * when that is non-empty; otherwise it uses the exam.server.url property or a fixed address. It
 * returns no request interceptor in place of the parent's token-adding one.
 */
package cn.galvedex.exam.model.server;

import android.text.TextUtils;

import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;

import okhttp3.Interceptor;

public class VersionRequestServer extends BaseRequestServer {

    public static final String SERVER_URL_VERSION = "http://203.0.113.11:8080/";

    @Override
    public String getServerURL() {

        Account account = AccountDBHelper.getInstance().queryCurrentLoginAccount();
        // A null or empty update URL falls through to the default.
        if (account != null && !TextUtils.isEmpty(account.getAppCheckUpdateUrl())) {
            return account.getAppCheckUpdateUrl();
        }else {
            return System.getProperty("exam.server.url", SERVER_URL_VERSION);
        }
    }

    @Override
    public Interceptor getRequestInterceptor(boolean isUploadFile) {
        return null;
    }
}
