/*
 * Reloads all channel data through the fragment on pull-to-refresh; the refresh view argument is
 * not used.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ChannelRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final     KidClothesChannelFragment fragment;

	ChannelRefreshListener(KidClothesChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		fragment.loadData();
	}
}
