/*
 * Handles the banner API response for an OutletBannerView. It takes the banner list for the view's
 * banner type and converts each entry into the view's display list, reporting a display event for
 * each ad entry. It then sizes the view from the first banner's picture and refreshes it. A null
 * or empty list resets the view's banner data instead.
 */
package com.mia.miababy.module.homepage.view;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.Banner;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.analytics.AdTracker;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.Iterator;

final class BannerLoadCallback extends ApiCallbacks.ResponseCallback {
	final OutletBannerView bannerView;
	
	BannerLoadCallback(OutletBannerView view) {
		this.bannerView = view;
	}
	
	@Override
	public final void onData(BaseDTO dto) {
		Banner banner = (Banner)dto;
		ArrayList<MYBannerInfo> banners = banner.getBanners(this.bannerView.getBannerType());
		if(banners != null && !banners.isEmpty()) {
			// A new list replaces the old one, so entries from an earlier load never pile up with
			// the new ones.
			this.bannerView.mBanners = new ArrayList();
			Iterator iterator = banners.iterator();
			
			while(iterator.hasNext()) {
				MYBannerInfo info = (MYBannerInfo)iterator.next();
				this.bannerView.mBanners.add(MYBannerData.fromBannerInfo(info));
				if(info.isAd()) {
					AdTracker.trackAdUrl(info.ad_code_display);
					EventTracker.onEventAdStatDisplay("home_banner", info.ad_code_display);
				}
			}
			
			// Only the first banner's picture sets the ratio for the whole carousel. The non-empty
			// check above makes get(0) reachable here.
			this.bannerView.setBannerRatio(banners.get(0).pic.getWidth(), banners.get(0).pic.getHeight());
			this.bannerView.realRefreshBanner();
		} else {
			this.bannerView.resetBannerData((ArrayList)null);
		}
	}
	
	@Override
	public final void onAlert(BaseDTO dto) {
		// Alert responses go through onSuccess, the same route as a normal result, rather than
		// being handled apart.
		this.onSuccess(dto);
	}
	
	@Override
	protected final boolean shouldShowError() {
		return false;
	}
}
