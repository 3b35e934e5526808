package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Location SDK's LocationClient (device). No positioning hardware or Baidu
 * service is here: after start() it reports, on the main thread, the position given by the system
 * properties baidu.location.lat and baidu.location.lng (with baidu.location.province,
 * baidu.location.city and baidu.location.addr when an address is asked for). When they are unset
 * it reports no fix: a null location, which the app reads as "no fix" and then asks for its IP place.
 */
public class LocationClient {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            String lat = System.getProperty("baidu.location.lat");
            String lng = System.getProperty("baidu.location.lng");
            if (lat == null || lng == null) {
                for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(null);
                }
                return;
            }
            boolean address = mOption.isNeedAddress;
            BDLocation location = new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng),
                    address ? System.getProperty("baidu.location.province") : null,
                    address ? System.getProperty("baidu.location.city") : null,
                    address ? System.getProperty("baidu.location.addr") : null);
            for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    /**
     * Reports one position (scan span 0, as the app asks for).
     */
    public void start() {
        mMainHandler.post(mReport);
    }

    public void stop() {
        mMainHandler.removeCallbacks(mReport);
    }
}
