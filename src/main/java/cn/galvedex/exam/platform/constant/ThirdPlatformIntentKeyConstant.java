/*
 * Intent extra keys, used in pairs: a login result type with its result, and a payment result with
 * its type.
 */
package cn.galvedex.exam.platform.constant;

public class ThirdPlatformIntentKeyConstant {

    /**
     * 登录结果类型的Key
     */
    public static final String LOGIN_RESULT_TYPE = "login_result_type";

    /**
     * 登录结果的Key
     */
    public static final String LOGIN_RESULT = "login_result";


    /**
     * 支付结果的Key
     */
    public static final String PAY_RESULT = "pay_result";

    /**
     * 支付的类型.
     */
    public static final String PAY_TYPE = "pay_type";
}
