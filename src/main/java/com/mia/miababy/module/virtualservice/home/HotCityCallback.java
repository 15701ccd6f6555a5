/*
 * Handles the hot-city request. On success it stores the returned cities on the activity. In both
 * outcomes it starts the city list load, so the list still appears after a failure, only without a
 * fresh hot section. shouldShowError returns false, so errors are not reported.
 */
package com.mia.miababy.module.virtualservice.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceHotCityDTO;

final class HotCityCallback extends ApiCallbacks.ResponseCallback<ServiceHotCityDTO> { 
	final CityListActivity activity;
	
	HotCityCallback(CityListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		this.activity.cities = ((ServiceHotCityDTO)baseDTO).hotCity.cities;
		this.activity.cityAdapter.loadData();
	}
	
	@Override
	public final void onError(VolleyError error) {
		this.activity.cityAdapter.loadData();
	}
	

	@Override
	protected final boolean shouldShowError() { return false; }
}
