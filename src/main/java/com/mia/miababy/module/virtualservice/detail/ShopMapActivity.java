/*
 * Shows one branch shop on a Baidu map with a marker and its name and address. It then locates the
 * user once and fits the map to show both places. onCreate validates the branch coordinates and
 * ends the activity early if they are missing or unparseable. Otherwise it sets up the map and
 * location client. Location starts only after the map loads, and the later lifecycle methods
 * forward to the MapView only when setup got that far.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.model.MYServiceProductBranchInfo;
import com.mia.miababy.utils.AppUtils;

/**
 * 店面地图
 */
public class ShopMapActivity extends Activity implements View.OnClickListener {

    private MYServiceProductBranchInfo branchInfo;

    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Parsed once in onCreate and used for the marker, the initial zoom and the bounds fitted
     * after the first fix.
     */
    private LatLng branchLatLng;
    private int paddingPx;

    private TextView shopNameView;
    private TextView shopAddressView;

    private final String TAG = "ShopMapActivity";
    public LocationClient locationClient = null;//定位的主要入口类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before setContentView, which inflates the MapView. The map's
        // coordinate type is set to BD09LL to match the location client's bd09ll setting, so both
        // positions are in one system.
        SDKInitializer.initialize(AppInitializer.getApplication());
        SDKInitializer.setCoordType(CoordType.BD09LL);
        setContentView(R.layout.activity_shop_map);

        try {
            branchInfo = (MYServiceProductBranchInfo) getIntent().getSerializableExtra("branchInfo");
            if (branchInfo == null || branchInfo.branch_latitude == null || branchInfo.branch_longitude == null) {
                throw new Exception();
            }
            // The coordinates arrive as strings; a value that fails to parse also lands in the catch.
            branchLatLng = new LatLng(Double.parseDouble(branchInfo.branch_latitude), Double.parseDouble(branchInfo.branch_longitude));
        } catch (Exception e) {
            // Returning here leaves mapView and locationClient null, which the null checks in
            // onDestroy, onResume and onPause rely on.
            finish();
            AppUtils.showToast(getString(R.string.shop_map_location_exception_string));
            return;
        }

        paddingPx = UiUtils.dpToPx(10f);

        mapView = (MapView) findViewById(R.id.bmapView);

        shopNameView = (TextView) findViewById(R.id.shopName);
        // With brand "A" and branch "B" the title reads "A(B)". With only a branch it reads "B".
        // With neither, the layout's own text stays.
        if (TextUtils.isEmpty(branchInfo.brand_name)) {
            if (!TextUtils.isEmpty(branchInfo.branch_name)) {
                shopNameView.setText(branchInfo.branch_name);
            }
        } else {
            shopNameView.setText(branchInfo.brand_name + (TextUtils.isEmpty(branchInfo.branch_name) ? "" : "(" + branchInfo.branch_name + ")"));
        }
        shopAddressView = (TextView) findViewById(R.id.shopAddress);
        if (!TextUtils.isEmpty(branchInfo.branch_address)) {
            shopAddressView.setText(branchInfo.branch_address);
        }


        findViewById(R.id.back).setOnClickListener(this);

        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.shop_mark);
        MarkerOptions option = new MarkerOptions()
                .position(branchLatLng)
                .icon(bitmapDescriptor);
        baiduMap.addOverlay(option);

        // Centres on the branch at zoom 15 until the user's location arrives.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(branchLatLng, 15);
        baiduMap.setMapStatus(mapStatusUpdate);

        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(AppInitializer.getApplication());
        locationListener = new LocationReceiver();
        locationClient.registerLocationListener(locationListener);    //注册监听函数
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationOption.setCoorType("bd09ll");
        int span = 0;
        locationOption.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        locationOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        locationOption.setOpenGps(true);//可选，默认false,设置是否使用gps
        locationOption.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        locationOption.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        locationOption.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        locationOption.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认杀死
        locationOption.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        locationOption.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        locationClient.setLocOption(locationOption);

        // Location is started only once the map reports it has loaded, so the first fix and its
        // map move come after the map is ready.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                locationClient.start();//发起定位请求
            }
        });
    }

    /**
     * Builds bounds covering the user's position and the branch, then fits the map to them, using
     * half the map view's current width and height.
     */
    public final void moveMapToLocation(BDLocation location) {
        LatLng locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        LatLngBounds latLngBounds = new LatLngBounds.Builder()
                .include(locationLatLng)
                .include(branchLatLng)
                .build();
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngBounds(
                latLngBounds, mapView.getWidth() / 2, mapView.getHeight() / 2
        );
        baiduMap.setMapStatus(statusUpdate);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * The location option can deliver repeated GPS results, so only the first fix moves the
     * camera. Later ones just update the my-location marker.
     */
    private boolean firstFix = true;


    /**
     * 接收百度地图返回的位置信息
     */
    public BDLocationListener locationListener;

    public final class LocationReceiver implements BDLocationListener {
        @Override
        public final void onReceiveLocation(BDLocation location) {
            // Fixes arriving after onDestroy are not guarded here beyond the null checks.
            if (null != location && mapView != null) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(location.getDirection()).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(locData);

                if (firstFix) {
                    moveMapToLocation(location);
                    firstFix = false;
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is unregistered before the client stops, and my-location display is turned
        // off before the MapView is destroyed.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener); //注销掉监听
            locationListener = null;
            locationClient.stop(); //停止定位服务
        }
        if (mapView != null) {
            baiduMap.setMyLocationEnabled(false);
            mapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu's MapView needs these lifecycle calls passed on to it; they are skipped when
        // onCreate finished early.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }

    }
}
