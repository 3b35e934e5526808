package com.lanrolix.li.easy.utils;

import android.util.Log;

public class Logger {

    /**
     * 应用程序四个Log等级的开关， true为打开log，flase为关闭log。
     */
    private static final boolean LOG_ENABLE = true;

    /**
     * 输出 info 级别log
     *
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg) {
        if (LOG_ENABLE)
            Log.i(tag, msg);
    }

    /**
     * 输出 verbose 级别log
     *
     * @param tag
     * @param msg
     */
    public static void v(String tag, String msg) {
        if (LOG_ENABLE)
            Log.v(tag, msg);
    }

    /**
     * 输出 debug 级别log
     *
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg) {
        if (LOG_ENABLE)
            Log.d(tag, msg);
    }

    /**
     * 输出 warn 级别log
     *
     * @param tag
     * @param msg
     */
    public static void w(String tag, String msg) {
        if (LOG_ENABLE)
            Log.w(tag, msg);
    }

    /**
     * 输出 error 级别log
     *
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (LOG_ENABLE)
            Log.e(tag, msg);
    }

}
