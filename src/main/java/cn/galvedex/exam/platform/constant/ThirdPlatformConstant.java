/*
 * Holds keys and ids for third-party services. The app id fields are static and not final, so they
 * stay null until assigned at runtime.
 */
package cn.galvedex.exam.platform.constant;

/**
 * 第三方登录的常量值.
 */
public class ThirdPlatformConstant {

    /**
     * 和bks证书.truststore对应的密码
     */
    public static final String CLIENT_TRUST_PASSWORD = "YOUR_TRUSTSTORE_PASSWORD";

    /**
     * None of the code shown here assigns these fields, so any read that happens before setup gets
     * null.
     */
    public static String ZFB_APP_ID;

    public static String WX_APP_ID;
    public static String WX_APP_SECRET;
    public static String BUGLY_APP_ID;
    public static String MTA_APP_KEY;
}
