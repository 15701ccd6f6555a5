/*
 * Saves one KidClothesDefaultInfo as Gson JSON and reads it back.
 */
package com.mia.miababy.cache;

import com.google.gson.Gson;
import com.mia.miababy.model.KidClothesDefaultInfo;

@CacheName(cacheName = "kid_clothes")
public final class KidClothesCache extends PrefsBase {

    private static final String KID_INFO = "kid_info";

    public static KidClothesDefaultInfo getKidClothesDefault() {
        String kidInfo = getPrefs().getString(KID_INFO, null);
        // Returns null when nothing has been saved, since Gson returns null for a null string.
        return new Gson().fromJson(kidInfo, KidClothesDefaultInfo.class);
    }

    public static void saveKidClothesDefault(KidClothesDefaultInfo kidClothesDefaultInfo){
        String kidInfoJson = new Gson().toJson(kidClothesDefaultInfo);
        // Each save replaces the previously stored object.
        getPrefs().edit().putString(KID_INFO,kidInfoJson).commit();
    }

}
