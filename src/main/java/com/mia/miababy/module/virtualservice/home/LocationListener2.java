/*
 * Passes the located city name to the activity's header view, or null when location fails, so the
 * header is updated in either outcome.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.miababy.model.MYLocation;
import com.mia.miababy.utils.LocationUtils;

final class LocationListener2 extends LocationUtils.EmptyLocationCallback {
	final CityListActivity activity;
	
	LocationListener2(CityListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onLocationFound(MYLocation loc) {
		activity.cityHeaderView.setLocationData(loc.city);
	}
	
	@Override
	public final void onLocationFailed() {
		activity.cityHeaderView.setLocationData(null);
	}
}
