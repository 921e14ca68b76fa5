/*
 * Broadcast action strings used to announce a WeChat login result or a payment result.
 */
package cn.galvedex.exam.platform.constant;

public class ThirdPlatformBroadcastConstant {

    /**
     * 微信登录广播
     */
    public static final String LOGIN_FROM_WX = "third_platform_login_from_wx";

    /**
     * 支付结果的广播
     */
    public static final String PAY_RESULT = "third_platform_pay_result";


}
