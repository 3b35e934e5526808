package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's status change factory (renderer, see MapView).
 */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(zoom);
    }
}
