/*
 * A SimpleDateFormat whose format method ignores the parent pattern and writes a relative time
 * into a caller-supplied template.
 */
package com.velviro.common.util;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 刷新头的动态时间格式, 如 "更新于 %s" -> "更新于 今天 10:20"
 */
public class DynamicTimeFormat extends SimpleDateFormat {
    private final String mFormat;

    public DynamicTimeFormat(String format) {
        // The parent pattern is fixed, while mFormat must hold exactly one %s, which receives the
        // computed text.
        super("yyyy-MM-dd HH:mm", Locale.CHINA);
        this.mFormat = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        String text;
        if (DateUtil.isSameDay(date, now.getTime())) {
            text = "今天 " + DateUtil.getFormatDateTime(date, "HH:mm");
        } else if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            // Unlike DateUtil.formatDateTime, there is no yesterday case here, and month and day
            // drop leading zeros, as in "3-5 09:07".
            text = DateUtil.getFormatDateTime(date, "M-d HH:mm");
        } else {
            text = DateUtil.getFormatDateTime(date, "yyyy-M-d HH:mm");
        }
        return toAppendTo.append(String.format(mFormat, text));
    }
}
