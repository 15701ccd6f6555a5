package com.dallanex.agent.core;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

class GpsListener implements LocationListener {
    final LocationHelper owner;

    GpsListener(LocationHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(Location location) {
        AgentHelper.log("LocationManager", "Gps定位成功");
        owner.gpsFixed = true;
        owner.listener.onLocationResult(true, 1, "lat:" + location.getLatitude() + " lon:" + location.getLongitude());
        owner.stopGps();
        AgentHelper.log("LocationManager", "时间：" + location.getTime());
        AgentHelper.log("LocationManager", "经度：" + location.getLongitude());
        AgentHelper.log("LocationManager", "纬度：" + location.getLatitude());
        AgentHelper.log("LocationManager", "海拔：" + location.getAltitude());
    }

    @Override
    public void onProviderDisabled(String provider) {
        AgentHelper.log("LocationManager", "onProviderDisabled");
    }

    @Override
    public void onProviderEnabled(String provider) {
        AgentHelper.log("LocationManager", "onProviderEnabled");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                AgentHelper.log("LocationManager", "当前GPS状态为服务区外状态");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                AgentHelper.log("LocationManager", "当前GPS状态为暂停服务状态");
                break;
            case LocationProvider.AVAILABLE:
                AgentHelper.log("LocationManager", "当前GPS状态为可见状态");
                break;
        }
    }
}
