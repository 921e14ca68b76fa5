/*
 * Converts dates and durations to display strings with shared formatters, built once with the
 * default locale and time zone. Each method taking a Date returns "" for null instead of throwing.
 */
package cn.galvedex.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期与字符串转换，date 为 null 时返回 ""
 */
public class DateUtils {

    private static final SimpleDateFormat ymdhmsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat ymdhmsFormat2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Public, unlike the other formatters, so callers format with it directly; there is no wrapper
     * method for this pattern.
     */
    public static final SimpleDateFormat ymdhmFormat2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    private static final SimpleDateFormat mdhmFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentYMDHMSStr() {
        return ymdhmsFormat.format(new Date());
    }

    /**
     * MM-dd HH:mm
     */
    public static String dateToMDHMStr(Date date) {
        return date == null ? "" : mdhmFormat.format(date);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String dateToYMDHMSStr(Date date) {
        return date == null ? "" : ymdhmsFormat.format(date);
    }

    /**
     * yyyy/MM/dd HH:mm:ss
     */
    public static String dateToYMDHMSStr2(Date date) {
        return date == null ? "" : ymdhmsFormat2.format(date);
    }

    /**
     * 毫秒时长转为 HH:mm:ss
     */
    public static String millisecondToHMSStr(long millisecond) {
        // Milliseconds below a full second are dropped, not rounded.
        long second = millisecond / 1000;
        // Hours are not wrapped at 24, e.g. 3,723,000 ms is 3,723 s, giving "01:02:03", and
        // 90,000,000 ms gives "25:00:00".
        return String.format("%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60);
    }
}
