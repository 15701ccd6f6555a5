/*
 * Unpacks the ad list from a banner response and hands it to the owning loader's listener through
 * onPlusAds; a failed request produces no listener call at all.
 */
package com.mia.miababy.module.homepage.main;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AdBannerInfo;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.AdBannerInfoContent;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

final class AdBannerCallback extends ApiCallbacks.ResponseCallback<AdBannerInfo> {

	final HomeDataLoader loader;

	AdBannerCallback(HomeDataLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		super.onSuccess(dto);
		AdBannerInfoContent data = ((AdBannerInfo) dto).content;
		// A reply without content still reaches the listener, as a null list, so the listener must
		// cope with null.
		ArrayList<MYBannerInfo> plusAdInfos = data != null ? data.adInfos : null;
		loader.callback.onPlusAds(plusAdInfos);
	}

	@Override
	public final void onError(VolleyError error) {
	}
}
