/*
 * Location receiver that stops its client after the first callback, even for a null result, so
 * each requestLocation start yields one fix.
 */
package com.mia.miababy.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

final class SingleShotLocationReceiver extends LocationUtils.LocationReceiver {

    final LocationClient client;

    SingleShotLocationReceiver(LocationUtils.LocationCallback callback, LocationClient client) {
        super(callback);
        this.client = client;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        super.onReceiveLocation(location);
        this.client.stop();
    }

}
