/*
 * Opens the link of a tapped banner in the fragment's activity, looking the banner up by position
 * in the fragment's banner list.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.utils.ActivityLauncher;

final class BannerItemClickListener implements BannerView.OnItemClickListener {

	final KidClothesChannelFragment.ContentAdapter adapter;

	BannerItemClickListener(KidClothesChannelFragment.ContentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(int position) {
		// The position indexes banners directly, which matches because the load thread builds
		// bannerImages in the same order.
		ActivityLauncher.openUrl(adapter.fragment.getActivity(), adapter.fragment.banners.get(position).url);
	}
}
