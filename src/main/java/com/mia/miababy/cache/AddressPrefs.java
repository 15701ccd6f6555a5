/*
 * Stores one DownloadAddressInfo as JSON under a single key in the "address" file and reads it
 * back.
 */
package com.mia.miababy.cache;

import com.google.gson.Gson;
import com.mia.miababy.model.DownloadAddressInfo;

@CacheName(cacheName = "address")
public final class AddressPrefs extends PrefsBase {
    public static DownloadAddressInfo getAddressInfo(){
        String info = getPrefs().getString("address_info", null);
        // Returns null when nothing has been saved yet.
        return new Gson().fromJson(info, DownloadAddressInfo.class);
    }

    public static void saveAddressInfo(DownloadAddressInfo info) {
        String s = new Gson().toJson(info);
        getPrefs().edit().putString("address_info", s).commit();
    }
}
