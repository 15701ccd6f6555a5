/*
 * Fills the parenting filter page's ad banner from an ad list reply. The banner is hidden when the
 * reply has no ads; otherwise it shows one image URL per ad.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;

import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupSearchAdList;
import com.mia.miababy.model.MyGroupAdvertismentInfo;

import java.util.ArrayList;

final class ParentingAdCallback extends ResponseCallback {
	final MYGroupParentingFilterFragment fragment;

	ParentingAdCallback(MYGroupParentingFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		GroupSearchAdList adList = (GroupSearchAdList) baseDTO;
		if (adList == null || adList.content == null || adList.content.ad_list == null || adList.content.ad_list.isEmpty()) {
			this.fragment.adBanner.setVisibility(View.GONE);
			return;
		}
		this.fragment.adBanner.setVisibility(View.VISIBLE);
		// The banner's aspect ratio comes from the first ad's picture alone.
		this.fragment.adBanner.setContentAspectRatio(adList.content.ad_list.get(0).ad_pic.getAspectRatio());
		BannerView banner = this.fragment.adBanner;
		ArrayList<String> urls = new ArrayList<>();
		for (MyGroupAdvertismentInfo advertismentInfo : adList.content.ad_list) {
			urls.add(advertismentInfo.ad_pic.getUrl());
		}
		banner.setData(urls);
		// adInfos is appended to in the same order as the banner URLs, and is not emptied
		// beforehand.
		this.fragment.adInfos.addAll(adList.content.ad_list);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}
}
