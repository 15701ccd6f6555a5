/*
 * Unpacks the ad list from the plus-ad response and hands it to the loader's listener through
 * onBanners; failures are ignored and produce no listener call.
 */
package com.mia.miababy.module.homepage.main;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AdBannerInfo;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.AdBannerInfoContent;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

final class PlusAdCallback extends ApiCallbacks.ResponseCallback<AdBannerInfo> {

	final HomeDataLoader loader;

	PlusAdCallback(HomeDataLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void onError(VolleyError error) {
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		super.onSuccess(baseDTO);
		AdBannerInfoContent data = ((AdBannerInfo) baseDTO).content;
		// Missing content becomes a null list for the listener rather than a skipped call.
		ArrayList<MYBannerInfo> mBanners = data != null ? data.adInfos : null;
		loader.callback.onBanners(mBanners);
	}
}
