package com.baidu.mapapi.map;

import android.widget.TextView;

/**
 * Stand-in for the Baidu Map SDK's BaiduMap (renderer, see MapView). It keeps the map's status and
 * shows it as text on the MapView's surface.
 */
public class BaiduMap {

    private final TextView mSurface;
    private float mZoom = 12.0f;
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;

    BaiduMap(TextView surface) {
        mSurface = surface;
        show();
    }

    public void setMapStatus(MapStatusUpdate update) {
        mZoom = update.zoom;
        show();
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        show();
    }

    /**
     * The marker's look has nothing to show on a text surface.
     */
    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
        show();
    }

    private void show() {
        String text = "zoom " + mZoom;
        if (mMyLocationEnabled && mMyLocationData != null) {
            text += ", my location " + mMyLocationData.latitude + "," + mMyLocationData.longitude;
        }
        mSurface.setText(text);
    }
}
