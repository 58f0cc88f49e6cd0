/*
 * Date helpers that convert between text and epoch time with SimpleDateFormat in the default time
 * zone, and count the days in a month.
 */
package com.welvolio.yzjypresident.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {
    public static final SimpleDateFormat df6 = new SimpleDateFormat("yyyy-MM-dd");

    /** 今天，格式 yyyy-M-d */
    public static String now_1() {
        return new SimpleDateFormat("yyyy-M-d").format(new Date());
    }

    /** "yyyy-M-d HH:mm:ss" 转为秒 */
    public static long formatDateLong(String date) {
        // Integer division drops the milliseconds. Unparseable text yields 0 from the inner
        // method, so this also returns 0.
        return formatDateLong_1(date) / 1000;
    }

    /** "yyyy-M-d HH:mm:ss" 转为毫秒 */
    public static long formatDateLong_1(String date) {
        try {
            return new SimpleDateFormat("yyyy-M-d HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure is only logged. Callers cannot tell 0 from a real epoch-start time.
            return 0;
        }
    }

    /** 秒转为 format 格式的文字 */
    public static String formatDateLong(DateFormat format, long seconds) {
        // Multiplies by 1000 because Date takes milliseconds: 1700000000 seconds becomes
        // 1700000000000 ms.
        return format.format(new Date(seconds * 1000));
    }

    /** 某年某月的天数 */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field first, so the current day of month cannot spill into the next
        // month. The month argument is 1-based, so 2 maps to Calendar index 1 and a leap year
        // gives 29.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
