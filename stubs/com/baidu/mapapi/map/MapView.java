package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Baidu Map SDK's MapView (renderer). No map tiles can be drawn here: it is a
 * plain FrameLayout whose map surface is a text naming the map's status. Its children are, in
 * order, the surface, the logo, the zoom controls and the scale.
 */
public class MapView extends FrameLayout {

    private final TextView mSurface;
    private final View mZoomControls;
    private final View mScaleControl;
    private final BaiduMap mMap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurface = new TextView(context);
        TextView logo = new TextView(context);
        logo.setText("百度地图");
        mZoomControls = new View(context);
        mScaleControl = new View(context);
        addView(mSurface);
        addView(logo);
        addView(mZoomControls);
        addView(mScaleControl);
        mMap = new BaiduMap(mSurface);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void showZoomControls(boolean show) {
        mZoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void showScaleControl(boolean show) {
        mScaleControl.setVisibility(show ? VISIBLE : GONE);
    }

    // Nothing is drawn in the background, so the life cycle has nothing to pause or free.

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
