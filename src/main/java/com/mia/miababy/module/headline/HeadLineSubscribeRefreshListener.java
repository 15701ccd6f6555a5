/*
 * On pull-to-refresh, stops any playing headline video, resets the fragment to page 1 and reloads,
 * so HeadLineSubscribeListener clears the old rows when the response arrives.
 */
package com.mia.miababy.module.headline;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class HeadLineSubscribeRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final HeadLineSubscribeFragment fragment;

	HeadLineSubscribeRefreshListener(HeadLineSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		if (HeadLineVideoItem.currentItem != null) {
			HeadLineVideoItem.currentItem.stopVideo();
		}
		fragment.page = 1;
		fragment.loadData("refresh");
	}
}
