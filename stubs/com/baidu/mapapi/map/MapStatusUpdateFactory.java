// Stand-in for the Baidu map SDK's camera changes (not served by Maven Central).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLngZoom(LatLng center, float zoom) {
        return new MapStatusUpdate(center, zoom, null);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        return new MapStatusUpdate(bounds.getCenter(), -1, bounds);
    }
}
