/*
 * Provides small string helpers for blank checks, null-to-empty conversion and printing doubles
 * without trailing zeros.
 */
package cn.galvedex.base.util;

import java.math.BigDecimal;

public class StringUtils {

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 去掉小数末尾的 0，如 80.0 为 "80"，80.50 为 "80.5"；null 为 ""
     */
    public static String substringZero(Double value) {
        if (value == null) {
            return "";
        }
        // BigDecimal.valueOf uses the double's shortest decimal text, and toPlainString avoids
        // scientific notation, e.g. 100.0 strips to 1E+2 but prints as "100".
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * null 转为 ""
     */
    public static String null2Length0(String str) {
        return str == null ? "" : str;
    }
}
