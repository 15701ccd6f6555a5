/*
 * Lets load-more on the fragment's list fetch the next recommended page only while noMore is
 * false; RecommendProductCallback sets noMore when a page comes back empty.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ChooseProductLoadMoreListener implements OnLoadMoreListener {

	final GrouponSupportChooseProductFragment fragment;

	ChooseProductLoadMoreListener(GrouponSupportChooseProductFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (!fragment.noMore) {
			fragment.loadRecommendProducts(fragment.page);
		}
	}
}
