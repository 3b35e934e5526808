package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's status change (renderer, see MapView): a new zoom level.
 */
public class MapStatusUpdate {

    final float zoom;

    MapStatusUpdate(float zoom) {
        this.zoom = zoom;
    }
}
