/*
 * Requests the next recommendation page on load-more, using the fragment's stored page number,
 * unless footerShown was set by an empty page.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ChannelLoadMoreListener implements OnLoadMoreListener {

	final KidClothesChannelFragment fragment;

	ChannelLoadMoreListener(KidClothesChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		if (!fragment.footerShown) {
			fragment.loadRecommend(fragment.page);
		}
	}
}
