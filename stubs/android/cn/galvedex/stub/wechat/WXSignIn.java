/*
 * Stand-in for the WeChat sign-in (an outside service the app cannot reach here): hands out a fresh
 * auth code, as WeChat does once the user agrees, for the app to exchange at the WeChat API
 * (ITPLoginRequest.getWXAccessToken).
 */
package cn.galvedex.stub.wechat;

import java.util.UUID;

public class WXSignIn {
    public static String getAuthCode() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
