package com.mia.miababy.module.ownerbrand;

import com.mia.commons.widget.PageLoadingView;

/**
 * Reloads the fragment when the error page's refresh is tapped.
 */
final class ErrorRetryListener implements PageLoadingView.OnErrorRefreshClickListener {
	final OwnerBrandFragment fragment;

	ErrorRetryListener(final OwnerBrandFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorRefreshClick() {
		this.fragment.loadData();
	}
}
