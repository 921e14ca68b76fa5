/*
 * Stand-in for Alibaba cloud push's CommonCallback (no registry serves it): the answer to a push call.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
