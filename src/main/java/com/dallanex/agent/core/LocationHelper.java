package com.dallanex.agent.core;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationHelper {

    Context context;

    boolean gpsFixed = false;

    private int gpsTimeout = 25000;

    public int locationType = -1;

    public Map permissions = null;
    private LocationManager locationManager;
    TelephonyManager telephonyManager = null;

    LocationCallback listener = null;

    private String mcc = null;
    private String mnc = null;


    private LocationListener gpsListener = new GpsListener(this);


    public LocationHelper(Context context) {
        this.context = context;
        this.permissions = new HashMap();
        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        checkPermissions();
        Log.d("LocationManager", "" + permissions.size());
    }

    private void checkPermissions() {
        try {
            if (context.checkPermission(
                    "android.permission.ACCESS_FINE_LOCATION",
                    Binder.getCallingPid(), Binder.getCallingUid()) == 0) {
                permissions.put("android.permission.ACCESS_FINE_LOCATION",
                        "true");
            }
            if (context
                    .checkPermission(
                            "android.permission.ACCESS_COARSE_LOCATION",
                            Binder.getCallingPid(), Binder.getCallingUid()) == 0) {
                permissions.put("android.permission.ACCESS_COARSE_LOCATION",
                        "true");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (context.checkPermission("android.permission.ACCESS_WIFI_STATE",
                Binder.getCallingPid(), Binder.getCallingUid()) == 0) {
            permissions.put("android.permission.ACCESS_WIFI_STATE", "true");
        }
        if (context.checkPermission("android.permission.ACCESS_NETWORK_STATE",
                Binder.getCallingPid(), Binder.getCallingUid()) == 0) {
            permissions.put("android.permission.ACCESS_NETWORK_STATE", "true");
        }
    }

    public void stopGps() {
        if (this.locationManager != null) {
            if (gpsListener != null) {
                this.locationManager.removeUpdates(gpsListener);
            }
        }
    }


    public void setListener(LocationCallback listener) {
        this.listener = listener;
    }

    // Tries GPS first, then Wi-Fi access points, then the mobile cell
    public void locate() {
        this.gpsFixed = false;
        if (listener == null) {
            AgentHelper.log("LocationManager", "listener is null");
            return;
        }

        AgentHelper.log("LocationManager", "开始定位GPS");
        if ((this.locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER))
                && (this.permissions.get("android.permission.ACCESS_FINE_LOCATION") != null)) {
            this.locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 3000L, 1.0F, gpsListener);
            Looper mainLooper = Looper.getMainLooper();
            Handler lH = new Handler(mainLooper);
            lH.postDelayed(new GpsTimeoutTask(this), gpsTimeout);
        }
        AgentHelper.log("LocationManager", "没有使用GPS");
        if (!NetworkUtil2.isNetworkAvailable(context)) {
            AgentHelper.log("LocationManager", "当前网络不可用");
            this.listener.onLocationResult(false, -1, null);
            return;
        }
        if ((this.permissions.get("android.permission.ACCESS_WIFI_STATE") != null)
                && (NetworkUtil2.isWifi(context)) && !gpsFixed) {
            int maxWifi = 10;
            AgentHelper.log("LocationManager", "使用的是wifi网络环境");
            WifiManager wifiManagerAg = (WifiManager) context
                    .getSystemService(("wifi"));
            List list = wifiManagerAg.getScanResults();
            if (list.size() > 0) {
                JSONArray wifimacs = new JSONArray();
                int wifiNum = 0;
                for (Object aList : list) {
                    ScanResult sr = (ScanResult) aList;
                    if (wifiNum >= maxWifi) {
                        break;
                    }
                    wifiNum++;
                    wifimacs.put(sr.BSSID);
                }

                AgentHelper.log("LocationManager", "路由macs：" + Arrays.toString(list.toArray()));
                JSONObject wifiJson = new JSONObject();
                try {
                    wifiJson.put("wifimacs", wifimacs);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.listener.onLocationResult(true, 3, wifiJson.toString());
            } else {
                this.listener.onLocationResult(false, 3, "wifi macs is null");
            }


        } else {
            if (((this.permissions
                    .get("android.permission.ACCESS_NETWORK_STATE") == null) || (this.permissions
                    .get("android.permission.ACCESS_FINE_LOCATION") == null))
                    || gpsFixed) {
                return;
            }

            AgentHelper.log("LocationManager", "使用的是3G/2G网络环境");

            telephonyManager = (TelephonyManager) context
                    .getSystemService("phone");
            int type = telephonyManager.getNetworkType();
            if ((type == TelephonyManager.NETWORK_TYPE_GPRS) ||
                    (type == TelephonyManager.NETWORK_TYPE_EDGE) ||
                    (type == TelephonyManager.NETWORK_TYPE_HSDPA))
            {
                AgentHelper.log("LocationManager", "网络类型GSM");
                GsmCellLocation location = (GsmCellLocation) telephonyManager
                        .getCellLocation();

                if (location == null) {
                    Log.e("LocationManager", "GsmCellLocation is null!!!");
                    String s = getLocalIp();
                    if (s != null) {
                        this.listener.onLocationResult(true, 4, s);
                    } else {
                        this.listener.onLocationResult(false, 4, "ip is null");
                    }

                } else {
                    JSONObject jsonO2 = new JSONObject();
                    int cellObject = location.getLac();

                    String operatorStr = telephonyManager.getNetworkOperator();
                    this.mcc = operatorStr.substring(0, 3);
                    this.mnc = operatorStr.substring(3, 5);
                    int cid = location.getCid();
                    try {
                        jsonO2.put("radioType", "gsm");
                        jsonO2.put("cid", cid);
                        jsonO2.put("mnc", mnc);
                        jsonO2.put("mcc", mcc);
                        jsonO2.put("lac", cellObject);
                        jsonO2.put("ip", getLocalIp());

                        this.listener.onLocationResult(true, 2, jsonO2.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        this.listener.onLocationResult(false, 2, "gsm json 异常");
                    }
                }
            } else if (type == TelephonyManager.NETWORK_TYPE_CDMA ||
                    type == TelephonyManager.NETWORK_TYPE_1xRTT ||
                    type == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                    type == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                AgentHelper.log("LocationManager", "网络类型CDMA");
                try {
                    CdmaCellLocation location = (CdmaCellLocation) telephonyManager
                            .getCellLocation();

                    if (location != null) {
                        JSONObject jsonO1 = new JSONObject();
                        int cellObject = location.getNetworkId();

                        String operatorStr = telephonyManager
                                .getNetworkOperator();
                        this.mcc = operatorStr.substring(0, 3);
                        this.mnc = String.valueOf(location.getSystemId());
                        int cid = location.getBaseStationId();
                        try {
                            jsonO1.put("radioType", "cdma");
                            jsonO1.put("cid", cid);
                            jsonO1.put("mnc", mnc);
                            jsonO1.put("mcc", mcc);
                            jsonO1.put("lac", cellObject);
                            jsonO1.put("ip", getLocalIp());
                            this.listener.onLocationResult(true, 2, jsonO1.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            this.listener.onLocationResult(false, 2, "cdma json 异常");
                        }
                    } else {
                        Log.e("LocationManager", "CdmaCellLocation is null!!!");
                        String s = this.getLocalIp();
                        if (s != null) {
                            this.listener.onLocationResult(true, 4, s);
                        } else {
                            this.listener.onLocationResult(false, 4, null);
                        }

                    }
                } catch (Exception ex) {
                    AgentHelper.log("LocationManager", "网络类型CDMA SDK1.5 暂不支持CDMA");
                }
            } else {
                this.listener.onLocationResult(false, 2, "unknow network type");
            }
        }
    }

    public String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress()
                                .toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("WifiPreference IpAddress", ex.toString());
        }
        return null;
    }


}
