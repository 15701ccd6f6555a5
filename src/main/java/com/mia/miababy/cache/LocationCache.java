/*
 * Keeps the chosen city in a static field backed by stored JSON, and keeps the last location
 * together with the time it was saved.
 */
package com.mia.miababy.cache;

import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.utils.JsonUtils;

@CacheName(cacheName = "location")
public final class LocationCache extends PrefsBase {

    private static final String CITY = "city";
    private static final String LOCATION = "location";
    private static final String LOCATION_TIME = "location_time";

    private static MYCity city;

    public static void saveCity(MYCity city, boolean isUserSet){
        LocationCache.city = city;
        // A city not set by the user lives only in memory and is lost when the process ends;
        // getCity then falls back to the stored city.
        if (isUserSet) {
            getEditor().putString(CITY, JsonUtils.toJson(city)).commit();
        }
    }

    public static MYCity getCity(){
        if (city == null) {
            String cityJson = getPrefs().getString(CITY, null);
            // Without stored JSON, the default city is used and held in memory.
            city = cityJson == null ? MYCity.getDefault() : JsonUtils.fromJson(cityJson, MYCity.class);
        }
        return city;
    }

    public static void saveLocation(MYLocation location){
        if (location == null) {
            // A null location removes both the location and its time, so getLocationTime returns 0
            // again.
            getEditor().remove(LOCATION).remove(LOCATION_TIME).commit();
        } else {
            getEditor().putString(LOCATION, JsonUtils.toJson(location)).putLong(LOCATION_TIME, System.currentTimeMillis()).commit();
        }
    }

    public static MYLocation getLocation() {
        String locationJson = getPrefs().getString(LOCATION, null);
        return  locationJson == null ? null : JsonUtils.fromJson(locationJson, MYLocation.class);
    }

    public static long getLocationTime() {
        return getPrefs().getLong(LOCATION_TIME, 0);
    }

}
