/*
 * Stops the shared current headline video while the list scrolls, as soon as that video's view is
 * no longer shown.
 */
package com.mia.miababy.module.headline;

import android.widget.AbsListView;

final class HeadLineSubscribeScrollListener implements AbsListView.OnScrollListener {

	final HeadLineSubscribeFragment fragment;

	HeadLineSubscribeScrollListener(HeadLineSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Nothing happens on scroll state changes; the check runs on each onScroll instead.
	 */
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// View.isShown is false when the view or any ancestor is not visible, or when the view is
		// not attached to a window.
		if (HeadLineVideoItem.currentItem != null && !HeadLineVideoItem.currentItem.isShown()) {
			HeadLineVideoItem.currentItem.stopVideo();
		}
	}
}
