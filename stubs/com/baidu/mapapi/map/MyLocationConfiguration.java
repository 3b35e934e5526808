package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's look of the "my location" marker (renderer, see MapView).
 */
public class MyLocationConfiguration {

    public enum LocationMode {
        COMPASS
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, Object customMarker) {
    }
}
