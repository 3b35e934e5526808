/*
 * Resolves the device's location once and passes latitude, longitude and a LocationBean of
 * province, city and address to an OnLocateCompletedListener. locate() is the entry point. A
 * refusal saved on the same calendar day, denied permission or a disabled GPS provider sends the
 * request to ipAddress(), which asks the app's server for an address. Otherwise a new instance
 * starts a one-shot Baidu LocationClient, whose listener reports the fix and stops the client. The
 * static fields hold the last IP result and are shared by every call.
 */
package com.lanrolix.li.easy.utils;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanrolix.li.easy.activity.MyApplication;
import com.lanrolix.li.easy.bean.LocationBean;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

public class BaiduMapLocateUtil {

    /**
     * These static fields hold the last address parsed by ipAddress(), shared across all calls. A
     * later failed or unparsed response reports these earlier values, or empty strings and 0.0
     * before any success.
     */
    static String province="";
    static String city="";
    static String detailAddress="";
    static double lat;
    static double lng;

    private LocationClient mBDLocationClient;
    private OnLocateCompletedListener mOnLocateCompletedListener;

    /**
     * This listener is registered on the client before start(). Its callbacks either pass the SDK
     * result to the listener or fall back to ipAddress().
     */
    private BDAbstractLocationListener mBDLocationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                Log.i("定位结果", "" + location.getAddrStr());
            }
            // A null result counts as a failed fix and is retried over IP; ipAddress() does its
            // own null check on the listener.
            if (location == null) {
                ipAddress(mOnLocateCompletedListener);
            } else {
                if (mOnLocateCompletedListener != null) {
                    LocationBean locationBean = new LocationBean();
                    locationBean.setProvince(location.getProvince());
                    locationBean.setAddrStr(location.getAddrStr());
                    locationBean.setCity(location.getCity());
                    mOnLocateCompletedListener.onLocateCompleted(location.getLatitude(), location.getLongitude(), locationBean);
                }
            }

            // The client is stopped after every result, null or not, which matches the single-fix
            // scan span set in initLocation().
            mBDLocationClient.stop();
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);

            // Any diagnostic message from the SDK also starts an IP lookup, separately from
            // onReceiveLocation().
            ipAddress(mOnLocateCompletedListener);
            Log.i("定位1结果", diagnosticMessage);
        }

        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
            super.onConnectHotSpotMessage(connectWifiMac, hotSpotState);
            Log.i("定位2结果", connectWifiMac);
        }

    };

    public interface OnLocateCompletedListener {
        void onLocateCompleted(double lat, double lng, LocationBean locationBean);
    }

    /**
     * Only locate() creates instances, once permission is granted and GPS is on; construction
     * alone starts the request.
     */
    private BaiduMapLocateUtil(Context context, OnLocateCompletedListener onLocateCompletedListener) {
        if (onLocateCompletedListener != null) {
            mOnLocateCompletedListener = onLocateCompletedListener;
        }

        // The client gets the application context rather than the Activity that was passed in.
        mBDLocationClient = new LocationClient(context.getApplicationContext());
        initLocation();
        mBDLocationClient.registerLocationListener(mBDLocationListener);
        mBDLocationClient.start();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors); //设置定位模式
        option.setCoorType("bd09ll");                              //返回的定位结果是百度经纬度
        option.setScanSpan(0);                                        //只定位一次
        option.setIsNeedAddress(true);                              //返回的定位结果包含地址信息
        option.setIsNeedLocationDescribe(true);                    //返回的定位结果包含位置描述
        mBDLocationClient.setLocOption(option);
    }

    /**
     * 定位；拒绝定位权限后一天内改用ip定位
     */
    public static void locate(Activity context, final OnLocateCompletedListener onLocateCompletedListener) {
        // The onDenied branch below stores this value as a String of epoch milliseconds. Any other
        // type, or an empty value, skips the check.
        Object refusedTime = SPUtils.readObject(context, "app_infos", "LocationRefusedTimeKey");
        if(refusedTime!=null && refusedTime instanceof String && !StringUtils.isEmpty((String) refusedTime)){
            try {
                // getDayOffset floors the saved time to its midnight, so this is true only on the
                // calendar day of the refusal. Refused at 15:00 and checked at 10:00 the next day
                // gives 34 h / 24 h = 1, so permission is asked again.
                if(DateUtils.getDayOffset(System.currentTimeMillis(), Long.parseLong((String) refusedTime))<1){
                    ipAddress(onLocateCompletedListener);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AndPermission.with(context)
                .runtime()
                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .onGranted(permissions -> {
                    Log.i("定位查看", "定位权限通过");
                    LocationManager locationManager = ((LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE));
                    // With permission granted but GPS off, the Baidu client is skipped and the IP
                    // lookup answers instead.
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        ipAddress(onLocateCompletedListener);
                    } else {
                        new BaiduMapLocateUtil(context, onLocateCompletedListener);
                    }
                })
                .onDenied(permissions -> {
                    Log.i("定位查看", "定位权限查看");
                    ipAddress(onLocateCompletedListener);
                    // Records the denial, so the next locate() on the same day goes straight to IP
                    // without prompting.
                    SPUtils.saveObject(context, "app_infos", "LocationRefusedTimeKey", String.valueOf(System.currentTimeMillis()));
                })
                .start();
    }

    /**
     * 通过ip获取地址
     */
    public static void ipAddress(final OnLocateCompletedListener onLocateCompletedListener) {
        HashMap<String, String> params = new HashMap<>();
        HttpHelper.getNormalRequest(MyApplication.getInstance(), RequestUrl.getAddress, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int status) {
                // Only status 1 is parsed. Any other status still calls the listener with the
                // static fields as earlier calls left them.
                switch (status) {
                    case 1:
                        try {
                            JSONObject json = new JSONObject(response);
                            // getJSONObject throws if "list" is missing. That, or any parse
                            // failure, is caught silently. Fields assigned before the failure keep
                            // their new values and the rest keep earlier ones.
                            JSONObject resultObj = json.getJSONObject("list");
                            if(resultObj == null){
                               break;
                            }
                            province           = resultObj.getString("province_name");
                            city               = resultObj.getString("city_name");
                            detailAddress      = resultObj.getString("address");
                            lat                = Double.parseDouble(resultObj.getString("lat"));
                            lng                = Double.parseDouble(resultObj.getString("lng"));

                        } catch (Exception e) {
                        }
                        break;
                }

                if(onLocateCompletedListener != null){
                    LocationBean locationBean = new LocationBean();
                    locationBean.setCity(city);
                    locationBean.setProvince(province);
                    locationBean.setAddrStr(detailAddress);
                    onLocateCompletedListener.onLocateCompleted(lat,lng,locationBean);
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                if(onLocateCompletedListener != null){
                    LocationBean locationBean = new LocationBean();
                    locationBean.setCity("");
                    locationBean.setProvince("");
                    locationBean.setAddrStr("");
                    // On a network failure the listener gets the last stored lat/lng and a null
                    // LocationBean, so listeners must handle a null bean.
                    onLocateCompletedListener.onLocateCompleted(lat,lng,null);
                }
            }
        });
    }

}
