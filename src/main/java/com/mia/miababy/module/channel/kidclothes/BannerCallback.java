package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.KidClothesChannelBannerDTO;

/**
 * Stores the banner list for the header the load thread builds.
 */
final class BannerCallback extends ApiCallbacks.ResponseCallback {

	final  KidClothesChannelFragment fragment;

	BannerCallback(KidClothesChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		KidClothesChannelBannerDTO bannerDTO = (KidClothesChannelBannerDTO) baseDTO;
		super.onData(bannerDTO);

		fragment.banners = bannerDTO.content.banner_list;
	}

	@Override
	public final void onStart() {
		super.onStart();
		// This countdown is one of the three the load thread waits for. It is posted, so it runs
		// after this answer is handled and the load thread reads the banners onData stored.
		fragment.handler.post(fragment.latch::countDown);
	}
}
