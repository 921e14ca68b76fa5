/*
 * Holds shared SimpleDateFormat instances for common date and time patterns, each built once with
 * the default locale and time zone.
 */
package cn.galvedex.base.util;

import java.text.SimpleDateFormat;

/**
 * 常用日期格式
 */
public class DateUtil {

    /**
     * Same pattern as RequestServer.DATE_FORMAT.
     */
    public static final SimpleDateFormat ymdhmsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat ymdhmFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat mdFormat = new SimpleDateFormat("MM-dd");
    public static final SimpleDateFormat hmFormat = new SimpleDateFormat("HH:mm");
}
