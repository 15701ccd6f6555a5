/*
 * Restarts the list fragment from page 1 when the user taps retry on the loading view's error
 * state.
 */
package com.mia.miababy.module.plus.salesreward;

import com.mia.commons.widget.PageLoadingView;

final class FragmentErrorRetryListener implements PageLoadingView.OnErrorRefreshClickListener {
	final PlusSalesrewardListFragment fragment;

	FragmentErrorRetryListener(PlusSalesrewardListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorRefreshClick() {
		fragment.loadData(1);
	}
}
