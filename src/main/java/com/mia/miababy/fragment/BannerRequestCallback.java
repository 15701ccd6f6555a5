/*
 * Turns the channel banner response into banner entries for HomeChannelFragment's header view, and
 * sizes the header from the first banner's picture.
 */
package com.mia.miababy.fragment;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.ChannelBannerDTO;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;
import java.util.List;

class BannerRequestCallback extends ApiCallback<ChannelBannerDTO> {

	final HomeChannelFragment owner;

	BannerRequestCallback(HomeChannelFragment owner) {
		this.owner = owner;
	}

	@Override
	protected boolean needShowError() {
		return false;
	}

	@Override
	public void onRequestSuccess2(ChannelBannerDTO dto) {
		List<MYBannerData> list = null;

		List<MYBannerInfo> Banners = dto.getBanners();
		if (Banners != null && !Banners.isEmpty()) {
			list = new ArrayList<MYBannerData>();
			for (MYBannerInfo banner : Banners) {
				list.add(new MYBannerData(banner.pic.getUrl(), banner.url));
			}
			// Only the first banner's picture width and height set the header ratio; the sizes of
			// later banners are ignored.
			owner.mHeaderView.setBannerRatio(Banners.get(0).pic.getWidth(), Banners.get(0).pic.getHeight());
		}
		// This also runs when the response has no banners. In that case list stays null and the
		// header is reset with null.
		owner.mHeaderView.resetBannerData(list);
	}
}
