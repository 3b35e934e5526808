/*
 * Day arithmetic on epoch milliseconds in the device's default time zone.
 */
package com.lanrolix.li.easy.utils;

import java.util.Calendar;

public class DateUtils {

    public static final long ONE_DAY = 1000L * 24L * 60L * 60L;


    /**
     * 比较两个毫秒定义日期之间相差的天数
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @return 两个日期之间相差的天数
     */
    public static int getDayOffset(long startDate, long endDate) {
        // Only the smaller time is floored to its midnight; the difference is then divided by
        // ONE_DAY and truncated toward zero. For example, 10:00 on day 2 against 15:00 on day 1
        // gives 34 h, so the result is 1.
        if (startDate > endDate) {
            endDate = getDayStartTime(getCalendar(endDate)).getTimeInMillis();
        } else {
            startDate = getDayStartTime(getCalendar(startDate)).getTimeInMillis();
        }
        //获取相差天数
        return (int) ((startDate - endDate) / ONE_DAY);
    }

    public static Calendar getCalendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /**
     * 将日历设置为当天开始的时刻
     */
    public static Calendar getDayStartTime(Calendar calendar) {
        // Mutates the passed Calendar in place and returns the same object.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

}
