package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder for one channel row type, keeping its adapter.
 */
final class BannerItemHolder extends RecyclerView.ViewHolder {

	final KidClothesChannelFragment.ContentAdapter adapter;

	BannerItemHolder(KidClothesChannelFragment.ContentAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
