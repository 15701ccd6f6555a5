/*
 * Shows one store branch on a map from a serializable "branchInfo" extra. onCreate validates and
 * parses the branch coordinates, fills the title and address, drops a marker on the branch at zoom
 * 15 and configures a one-shot, high-accuracy location client. fitBoundsToLocation reframes the
 * map so both the user's fix and the branch are visible. Lifecycle methods forward to the map view
 * and release the location client.
 */
package com.mia.miababy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.MyApplication;
import com.mia.miababy.R;
import com.mia.miababy.model.MYServiceProductBranchInfo;
import com.mia.miababy.utils.ToastUtil;

public class ShopMapActivity extends Activity implements View.OnClickListener{
	
	MapView mapView;
	private final String tag = "ShopMapActivity";
	int mapPadding;
	private MYServiceProductBranchInfo branchInfo;
	private TextView brandView;
	private TextView addressView;
	public LocationClient locationClient = null;
	public BDLocationListener locationListener;
	
	BaiduMap baiduMap;
	private LatLng branchLatLng;
	
	boolean firstLocate = true;
	
	/**
	 * Builds bounds covering the user and the branch and fits them into half the map's width and
	 * height, leaving margin around both points. A 1080x1600 map fits them into 540x800. It needs
	 * a laid-out map, since both sizes are read from mapView.
	 */
	public final void fitBoundsToLocation(BDLocation location){
		
		LatLng myLatLng = new LatLng(location.getLatitude(), location.getLongitude()); //自己
		
		LatLngBounds bounds = new LatLngBounds.Builder()
		.include(myLatLng)
		.include(branchLatLng)
		.build();
		
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(bounds, mapView.getWidth() / 2, mapView.getHeight() / 2);
		baiduMap.setMapStatus(update);
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.title_back_image: {
		    this.finish();
		    break;
		}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.shop_map_activity);
		// Missing data, missing coordinates and non-numeric coordinates all end in the catch.
		try {
			branchInfo = (MYServiceProductBranchInfo) this.getIntent().getSerializableExtra("branchInfo");
			if (branchInfo == null || branchInfo.branch_latitude == null || branchInfo.branch_longitude == null){
				throw new Exception();
			}
			branchLatLng = new LatLng(Double.parseDouble(branchInfo.branch_latitude), Double.parseDouble(branchInfo.branch_longitude));
		} catch (Exception e) {
			finish();
			ToastUtil.show(getString(2131101179));
			// Returning here leaves mapView and locationClient null, which is why the lifecycle
			// methods below check for null.
			return;
		}
		
		
		mapPadding = UiUtils.dpToPx(10.0F);
		
		this.mapView = (MapView) this.findViewById(R.id.map_view);
		
		brandView = (TextView)this.findViewById(R.id.shop_main_title);
		// The title is "brand (branch)", or the brand alone, or the branch alone when there is no
		// brand; with neither, the layout's text stays.
		if (TextUtils.isEmpty(branchInfo.brand_name)) {
		    if (!TextUtils.isEmpty(branchInfo.branch_name)) {
                brandView.setText(branchInfo.branch_name);
            }
		} else {
		    brandView.setText(branchInfo.brand_name + (TextUtils.isEmpty(branchInfo.branch_name) ? "" : "(" + branchInfo.branch_name + ")"));
		}
		
		addressView = (TextView)this.findViewById(R.id.shop_main_address);
		if (!TextUtils.isEmpty(branchInfo.branch_address)) {
            addressView.setText(branchInfo.branch_address);
        }
		
		this.findViewById(R.id.title_back_image).setOnClickListener(this);

		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_poi_icon);
		MarkerOptions option = new MarkerOptions()
		.position(branchLatLng)
		.icon(bitmap);
		baiduMap.addOverlay(option);
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(branchLatLng, 15);
		baiduMap.setMapStatus(update);
		
		baiduMap.setMyLocationEnabled(true);
		
		locationClient = new LocationClient(MyApplication.getInstance());
		locationListener = new LocationListener(this);
		locationClient.registerLocationListener(locationListener);
		
		LocationClientOption locationOption = new LocationClientOption();
		locationOption.setLocationMode(LocationMode.Hight_Accuracy);
		locationOption.setCoorType("");
		// A scan span of 0 asks the client for a single fix instead of periodic updates.
		locationOption.setScanSpan(0);
		locationOption.setIsNeedAddress(true);
		locationOption.setOpenGps(true);
		locationOption.setLocationNotify(true);
		locationOption.setIsNeedLocationDescribe(true);
		locationOption.setIsNeedLocationPoiList(true);
		locationOption.setIgnoreKillProcess(false);
		locationOption.SetIgnoreCacheException(false);
		locationOption.setEnableSimulateGps(false);
		locationClient.setLocOption(locationOption);
		
		// Map-dependent work waits for this callback, after the map has finished loading.
		baiduMap.setOnMapLoadedCallback(new MapLoadedCallback(this));
	}
	
	/**
	 * The listener is unregistered before the client stops, and the my-location layer is turned
	 * off before the map view is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (locationClient != null){
			locationClient.unRegisterLocationListener(locationListener);
			locationListener = null;
			locationClient.stop();
		}
		
		if (mapView != null){
			baiduMap.setMyLocationEnabled(false); 
			mapView.onDestroy();
		}
	}
	
	/**
	 * Pause and resume are forwarded only when onCreate got as far as creating the map view.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (mapView != null){
			mapView.onPause();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (mapView != null){
			mapView.onResume();
		}
	}
	
}
