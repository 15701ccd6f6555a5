package com.mia.miababy.module.ownerbrand;

import com.mia.commons.widget.PageLoadingView;

/**
 * Reloads the fragment when the error page's refresh is tapped.
 */
final class OwnerBrandErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
	final OwnerBrandFragment fragment;

	OwnerBrandErrorRefreshListener(final OwnerBrandFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorRefreshClick() {
		this.fragment.loadData();
	}
}
