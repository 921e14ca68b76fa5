/*
 * Result codes for third-party login or payment. CANCEL is 2, so the values do not follow outcome
 * order.
 */
package cn.galvedex.exam.platform.constant;

public class ThirdPlatformStatusConstant {

    /**
     * 成功
     */
    public static final int SUCCESS = 1;
    /**
     * 失败
     */
    public static final int FAIL = 0;
    /**
     * 用户取消
     */
    public static final int CANCEL = 2;

}
