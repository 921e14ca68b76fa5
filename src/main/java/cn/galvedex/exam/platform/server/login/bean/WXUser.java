/*
 * Serializable, read-only holder of a user's openid, nickname and head image URL; the class
 * declares no setters and no constructor that takes values.
 */
package cn.galvedex.exam.platform.server.login.bean;

import java.io.Serializable;

/**
 * 微信 sns/userinfo 返回的用户信息
 */
public class WXUser implements Serializable {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
