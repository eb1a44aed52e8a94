/*
 * Formats and parses dates with patterns given as strings. It creates a new SimpleDateFormat on
 * each call because that class is not thread-safe. Locale.US keeps digits and text independent of
 * the device locale, while the default time zone still applies.
 */
package com.eldatia.cloudintercomlibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类（对讲库、门禁锁库和应用共用）
 */
public class DateUtil {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间的毫秒数
     */
    public static long millis() {
        return System.currentTimeMillis();
    }

    /**
     * 当前日期，yyyy-MM-dd
     */
    public static String currentDate() {
        return date2Str(new Date(), DATE_FORMAT);
    }

    /**
     * 当前日期时间，yyyy-MM-dd HH:mm:ss
     */
    public static String currentDatetime() {
        return date2Str(new Date(), DATETIME_FORMAT);
    }

    /**
     * 今天是星期几：星期一为 1 …… 星期日为 7（开门密码用它作除数，不能为 0）
     */
    public static int dayOfWeek() {
        // Calendar numbers Sunday 1 through Saturday 7. Subtracting one gives Monday 1 and Sunday
        // 0, which becomes 7; Wednesday gives 4 - 1 = 3.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    /**
     * 按 yyyy-MM-dd HH:mm:ss 格式化
     */
    public static String date2Str(Date date) {
        return date2Str(date, DATETIME_FORMAT);
    }

    public static String date2Str(Date date, String format) {
        return new SimpleDateFormat(format, Locale.US).format(date);
    }

    /**
     * 按 yyyy-MM-dd HH:mm:ss 解析，解析失败返回 null
     */
    public static Date str2Date(String str) {
        return str2Date(str, DATETIME_FORMAT);
    }

    /**
     * 解析失败返回 null
     */
    public static Date str2Date(String str, String format) {
        try {
            return new SimpleDateFormat(format, Locale.US).parse(str);
        } catch (ParseException e) {
            // Text that cannot be parsed gives null instead of an exception, so callers have to
            // check the result.
            return null;
        }
    }

    public static Date StringToDate(String str, String format) {
        return str2Date(str, format);
    }

    /**
     * 比较两个 yyyy-MM-dd HH:mm:ss 时间：date1 早于 date2 返回 1，晚于返回 -1，相同（或无法解析）返回 0
     */
    public static int compareDate(String date1, String date2) {
        Date d1 = str2Date(date1);
        Date d2 = str2Date(date2);
        if (d1 == null || d2 == null) {
            return 0;
        }
        // d2.compareTo(d1) is positive when d2 is later. For example, date1 at 10:00 and date2 at
        // 11:00 on the same day give 1.
        return d2.compareTo(d1);
    }

    /**
     * 毫秒数转为 yyyy-MM-dd HH:mm:ss
     */
    public static String getMillon(long millis) {
        return date2Str(new Date(millis), DATETIME_FORMAT);
    }
}
