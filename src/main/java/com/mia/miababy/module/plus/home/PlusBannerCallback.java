/*
 * Takes the banner response for the plus home fragment and hands its banner list to the fragment's
 * header view. It then sets discoverLoaded and calls showContentIfReady so the fragment can
 * re-check its load flags.
 */
package com.mia.miababy.module.plus.home;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ChannelBannerDTO;
import com.mia.miababy.model.MYBannerInfo;

import java.util.List;

final class PlusBannerCallback extends ApiCallbacks.ResponseCallback {

	final PlusHomeFragment homeFragment;

	PlusBannerCallback(PlusHomeFragment homeFragment) {
		super();
		this.homeFragment = homeFragment;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		List<MYBannerInfo> banners = ((ChannelBannerDTO) baseDTO).getBanners();
		this.homeFragment.headerView.setBannerData(banners);

		// The flag is raised only after the header has its banners, so showContentIfReady never
		// sees this load marked done without the data bound.
		homeFragment.discoverLoaded = true;
		homeFragment.showContentIfReady();
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}
}
