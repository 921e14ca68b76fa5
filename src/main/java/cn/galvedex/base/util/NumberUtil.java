/*
 * Formats a double for display with at most two decimal places, rounding half up and dropping
 * trailing zeros.
 */
package cn.galvedex.base.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtil {

    /**
     * 最多保留两位小数（四舍五入），如 87.5 为 "87.5"，33.333 为 "33.33"
     */
    public static String convertDouble2(double value) {
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
