// Stand-in for the Baidu map SDK's map (not served by Maven Central): keeps markers, camera and own position for MapView to draw.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final MapView view;
    final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    LatLng center;
    float zoom = 12;
    int mapType = MAP_TYPE_NORMAL;
    boolean myLocationEnabled;
    MyLocationData myLocation;
    OnMapLoadedCallback loadedCallback;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public Object addOverlay(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
        return options;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.center != null) {
            center = update.center;
        }
        if (update.zoom > 0) {
            zoom = update.zoom;
        }
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        view.invalidate();
    }

    /** Called back once the view is laid out. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        view.notifyLoadedIfReady();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
