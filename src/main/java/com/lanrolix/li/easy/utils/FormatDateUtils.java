/*
 * Turns second-based timestamp strings into Chinese text, either a relative age such as minutes or
 * days ago, or a date in a given pattern.
 */
package com.lanrolix.li.easy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatDateUtils {

    private static final int seconds_of_1minute = 60;
    private static final int seconds_of_30minutes = 30 * 60;
    private static final int seconds_of_1hour = 60 * 60;
    private static final int seconds_of_1day = 24 * 60 * 60;
    private static final int seconds_of_15days = seconds_of_1day * 15;
    private static final int seconds_of_30days = seconds_of_1day * 30;
    private static final int seconds_of_6months = seconds_of_30days * 6;
    private static final int seconds_of_1year = seconds_of_30days * 12;


    public static String getTimeRange(String createTime) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowDate = new Date(System.currentTimeMillis());
        String nowTime = sdf.format(nowDate);
        try {
            // Formatting and then reparsing now drops the milliseconds, so the age is counted from
            // whole seconds.
            nowDate = sdf.parse(nowTime);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // createTime is in seconds, and a non-numeric value throws NumberFormatException. A future
        // time gives a negative age, which lands in the first branch.
        int sec = (int) ((nowDate.getTime() - Long.parseLong(createTime) * 1000) / 1000);

        if (sec < seconds_of_1minute) {
            return "刚刚";
        }
        if (sec < seconds_of_30minutes) {
            return sec / seconds_of_1minute + "分钟前";
        }
        if (sec < seconds_of_1hour) {
            return "半小时前";
        }
        // Worked example: 5400 s passes the 30-minute and one-hour checks and yields 5400 / 3600,
        // which is "1小时前".
        if (sec < seconds_of_1day) {
            return sec / seconds_of_1hour + "小时前";
        }

        if (sec < seconds_of_15days) {
            return sec / seconds_of_1day + "天前";
        }
        if (sec < seconds_of_30days) {
            return "半个月前";
        }
        // Months count as 30 days and years as 360 days, so 45 days gives 3,888,000 / 2,592,000,
        // which is "1月前".
        if (sec < seconds_of_6months) {
            return sec / seconds_of_30days + "月前";
        }
        if (sec < seconds_of_1year) {
            return "半年前";
        }

        if (sec >= seconds_of_1year) {
            return sec / seconds_of_1year + "年前";
        }
        return "";
    }

    /**
     * 时间戳直接转化为相应格式时间总结
     * @param timesamp 输入秒时间戳
     * @param format  时间格式 例如：yyyy年 MM月 dd日 HH:mm   yyyy-MM-dd HH:mm:ss  (默认yyyy-MM-dd HH:mm:ss 格式)
     */
    public static String getStrTime(String timesamp, String format) {

        format = (format == null || format.isEmpty()) ? "yyyy-MM-dd HH:mm:ss" : format;

        // The input is seconds since the epoch; the output uses the default locale and time zone.
        long timestamp = Long.parseLong(timesamp) * 1000;

        return new SimpleDateFormat(format).format(new Date(timestamp));
    }

}
