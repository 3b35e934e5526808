/*
 * Static helpers that read app, device and screen facts from a Context or from Build. The two
 * version lookups share getPackageInfo, which turns a missing package into null so each caller
 * returns a default instead of throwing. dp2px and screen width delegate to BaseFragmentDialog,
 * while px2dp and screen height read DisplayMetrics here.
 */
package com.lanrolix.li.easy.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanrolix.li.easy.base.BaseFragmentDialog;

/**
 * App, device and screen information.
 */
public class AppUtils {

    /**
     * 应用名称 (the application label)
     */
    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        // The label is a CharSequence that may carry styling; toString keeps only the text.
        return pm.getApplicationLabel(context.getApplicationInfo()).toString();
    }

    /**
     * The manifest's versionCode, 0 if the package can't be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The manifest's versionName, "" if the package can't be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for the basic package info, which is enough for versionCode and
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static int dp2px(Context context, int dpValue) {
        return BaseFragmentDialog.dp2px(context, dpValue);
    }

    /**
     * Rounded to the nearest dp, e.g. 1080 px at density 3 gives 360.
     */
    public static int px2dp(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 100 px at density 2.75 is 36.36, plus 0.5 is 36.86,
        // cast to 36.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getPhoneWidthPixels(Context context) {
        return BaseFragmentDialog.getScreenWidth(context);
    }

    public static int getPhoneHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
