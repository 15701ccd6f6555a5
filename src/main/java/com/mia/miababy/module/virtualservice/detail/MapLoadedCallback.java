/*
 * Starts the shop map activity's location client once the Baidu map finishes loading, so locating
 * waits until the map is ready.
 */
package com.mia.miababy.module.virtualservice.detail;

import com.baidu.mapapi.map.BaiduMap;

final class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback {

    final ShopMapActivity activity;

    MapLoadedCallback(ShopMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        this.activity.locationClient.start();
    }
}
