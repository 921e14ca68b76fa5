/*
 * Stand-in for Alibaba cloud push's CloudPushService (no registry serves it; the push service is
 * outside): binds this device to one account, answering through the callback at once.
 */
package com.alibaba.sdk.android.push;

public class CloudPushService {
    private String account;

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        callback.onSuccess("bind account " + account);
    }

    public void unbindAccount(CommonCallback callback) {
        if (account == null) {
            callback.onFailed("NO_ACCOUNT", "no account is bound");
        } else {
            callback.onSuccess("unbind account " + account);
            account = null;
        }
    }
}
