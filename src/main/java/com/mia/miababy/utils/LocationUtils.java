/*
 * Gets the device location from the Baidu location client and stores each result in LocationCache.
 * requestLocation answers from the cache when the last fix is under a minute old. Otherwise it
 * starts a client whose single-shot receiver converts the first result to MYLocation, saves it,
 * reports success or failure to the callback and then stops the client.
 */
package com.mia.miababy.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mia.miababy.api.CityApi;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.cache.LocationCache;
import com.mia.miababy.model.MYLocation;

public final class LocationUtils {

    /**
     * No-op callback. Passing it still refreshes LocationCache through the receiver.
     */
    public static class EmptyLocationCallback implements LocationCallback {

        @Override
        public void onLocationFound(MYLocation location) {

        }

        @Override
        public void onLocationFailed() {

        }
    }

    public interface LocationCallback {
        void onLocationFound(MYLocation location);
        void onLocationFailed();
    }

    /**
     * Any exception thrown while setting up or starting the client is swallowed, and the callback
     * is then never called.
     */
    public static void requestLocation(LocationCallback callback) {
        try {
            long locationTime = LocationCache.getLocationTime();
            // The freshness window is 60000 ms. A cached answer calls back synchronously, while
            // the client path calls back later.
            if (System.currentTimeMillis() - locationTime <= 1000 * 60) {
                callback.onLocationFound(LocationCache.getLocation());
                return;
            }

            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            // bd09ll requests Baidu's own coordinate system, and the address flag lets the
            // province and city fields be filled.
            option.setIsNeedAddress(true);

            Context application = AppInitializer.getApplication();
            LocationClient client = new LocationClient(application);
            client.setLocOption(option);
            client.registerLocationListener(new SingleShotLocationReceiver(callback, client));

            client.start();
        } catch (Exception e) {
        }
    }

    static class LocationReceiver implements BDLocationListener {

        private LocationCallback callback;

        LocationReceiver(LocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result returns without calling the callback or touching the cache.
            if(location == null) {
                return;
            }
            int locType = location.getLocType();
            Log.i("Location", "onReceiveLocation: " + String.valueOf(locType));

            // Only GPS and network fixes count. Any other type clears the cached location and
            // reports failure. The city is also looked up in CityApi by its name.
            if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation) {
                MYLocation myLocation = new MYLocation();
                myLocation.latitude = location.getLatitude();
                myLocation.longitude = location.getLongitude();
                myLocation.province = location.getProvince();
                myLocation.cityName = location.getCity();
                myLocation.city = CityApi.findCityByName(location.getCity());
                myLocation.radius = location.getRadius();
                myLocation.type = location.getCoorType();

                LocationCache.saveLocation(myLocation);

                if(callback != null) {
                    callback.onLocationFound(myLocation);
                }
            } else {
                LocationCache.saveLocation(null);
                if(callback != null) {
                    callback.onLocationFailed();
                }
            }
        }
    }
}
