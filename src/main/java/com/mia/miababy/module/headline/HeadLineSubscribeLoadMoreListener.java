/*
 * On load-more, asks HeadLineSubscribeFragment to load again without touching page, so loading
 * continues from the page the last nonempty response advanced to.
 */
package com.mia.miababy.module.headline;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class HeadLineSubscribeLoadMoreListener implements OnLoadMoreListener {

	final HeadLineSubscribeFragment fragment;

	HeadLineSubscribeLoadMoreListener(HeadLineSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		fragment.loadData("init");
	}
}
