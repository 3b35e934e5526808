package com.lanrolix.li.easy.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lanrolix.li.easy.activity.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a route to a point in an installed map app. The app's coordinates are Baidu BD-09
 * (bd09ll); Gaode and Tencent take GCJ-02, so those two are converted first.
 */
public class OpenThirdMapUtils {

    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String TENCENT_PACKAGE = "com.tencent.map";

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Display names of the installed map apps, in the order 高德地图, 百度地图, 腾讯地图; empty
     * when none is installed.
     */
    public static List<String> canOpenMapNames() {
        List<String> names = new ArrayList<>();
        if (isInstalled(GAODE_PACKAGE)) {
            names.add("高德地图");
        }
        if (isInstalled(BAIDU_PACKAGE)) {
            names.add("百度地图");
        }
        if (isInstalled(TENCENT_PACKAGE)) {
            names.add("腾讯地图");
        }
        return names;
    }

    /**
     * 高德地图路线规划
     */
    public static void goToGMap(Context context, String lat, String lng) {
        double[] gcj = bd09ToGcj02(Double.parseDouble(lat), Double.parseDouble(lng));
        String uri = "amapuri://route/plan/?sourceApplication=" + Uri.encode(AppUtils.getAppName(context))
                + "&dlat=" + gcj[0] + "&dlon=" + gcj[1] + "&dname=" + Uri.encode("目的地") + "&dev=0&t=0";
        openMap(context, uri, GAODE_PACKAGE);
    }

    /**
     * 百度地图路线规划
     */
    public static void goToBMap(Context context, String lat, String lng) {
        String uri = "baidumap://map/direction?destination=" + Uri.encode("latlng:" + lat + "," + lng + "|name:目的地")
                + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName();
        openMap(context, uri, BAIDU_PACKAGE);
    }

    /**
     * 腾讯地图路线规划
     */
    public static void goToTMap(Context context, String lat, String lng) {
        double[] gcj = bd09ToGcj02(Double.parseDouble(lat), Double.parseDouble(lng));
        String uri = "qqmap://map/routeplan?type=drive&to=" + Uri.encode("目的地") + "&tocoord=" + gcj[0] + "," + gcj[1]
                + "&referer=" + context.getPackageName();
        openMap(context, uri, TENCENT_PACKAGE);
    }

    /**
     * The context may be the application, so the map starts in a new task.
     */
    private static void openMap(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean isInstalled(String packageName) {
        try {
            MyApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * BD-09 to GCJ-02, returned as {lat, lng}.
     */
    private static double[] bd09ToGcj02(double bdLat, double bdLng) {
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
