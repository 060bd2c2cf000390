package com.android.drp.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

    /** yyyy-MM-dd */
    public static String sFormatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String sFormatNowDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatNowDate(Date date) {
        return sFormatNowDate(date);
    }

    /**
     * 根据出生日期计算周岁
     *
     * @throws IllegalArgumentException 出生日期晚于当前时间
     */
    public static int getAge(Date birthDay) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDay);
        if (birth.after(now)) {
            throw new IllegalArgumentException("出生日期晚于当前时间");
        }
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** The date the text gives in the pattern; text that doesn't fit throws IllegalArgumentException. */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String getCurrentDay(String pattern) {
        return format(new Date(), pattern);
    }

    /** A time (ms) as a list row shows it, whatever the style asked: today's as HH:mm, an earlier one as yyyy-MM-dd HH:mm. */
    public static String getDateString(long time, int style) {
        Date date = new Date(time);
        return format(date, getCurrentDay("yyyy-MM-dd").equals(sFormatDate(date)) ? "HH:mm" : "yyyy-MM-dd HH:mm");
    }
}
