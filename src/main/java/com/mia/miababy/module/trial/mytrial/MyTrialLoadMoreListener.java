/*
 * Asks for the next page when the list reaches its end, unless an empty page has set noMoreData.
 */
package com.mia.miababy.module.trial.mytrial;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class MyTrialLoadMoreListener implements OnLoadMoreListener {
	final MyTrialListFragment fragment;

	MyTrialLoadMoreListener(MyTrialListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		if (!this.fragment.noMoreData) {
			this.fragment.loadTrials();
		}
	}
}
