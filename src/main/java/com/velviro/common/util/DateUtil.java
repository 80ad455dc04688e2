/*
 * Formats Date values and reformats date strings. parse tries a fixed list of patterns, and
 * strDateToString and formatDateTime build on it, returning the input unchanged when nothing
 * matches.
 */
package com.velviro.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {
    /**
     * The longest pattern comes first because parse accepts a matching prefix. Trying "yyyy-MM-dd"
     * first would read a full timestamp as midnight and drop its time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static String getFormatDateTime(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static boolean isSameDay(Date date1, Date date2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        // Compares year and day of year in the default time zone, so two times on the same
        // calendar day match whatever their hours.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** 把日期字符串转成 format 格式, 解析不了时原样返回 */
    public static String strDateToString(String date, String format) {
        Date d = parse(date);
        return d == null ? date : getFormatDateTime(d, format);
    }

    /** "yyyy-MM-dd HH:mm:ss" 转成友好时间: 今天 HH:mm / 昨天 HH:mm / MM-dd HH:mm / yyyy-MM-dd */
    public static String formatDateTime(String time) {
        Date d = parse(time);
        if (d == null) {
            return time;
        }
        Calendar now = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        if (isSameDay(d, now.getTime())) {
            return "今天 " + getFormatDateTime(d, "HH:mm");
        } else if (isSameDay(d, yesterday.getTime())) {
            return "昨天 " + getFormatDateTime(d, "HH:mm");
        } else if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return getFormatDateTime(d, "MM-dd HH:mm");
        }
        return getFormatDateTime(d, "yyyy-MM-dd");
    }

    private static Date parse(String date) {
        if (StringUtils.isBlank(date)) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim());
            } catch (ParseException e) {
                // 尝试下一种格式
            }
        }
        return null;
    }
}
