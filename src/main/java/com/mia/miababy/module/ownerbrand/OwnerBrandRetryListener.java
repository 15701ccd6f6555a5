package com.mia.miababy.module.ownerbrand;

import com.mia.commons.widget.PageLoadingView;

/**
 * Reloads the whole activity when the error page's refresh is tapped.
 */
final class OwnerBrandRetryListener implements PageLoadingView.OnErrorRefreshClickListener {

	final OwnerBrandActivity activity;

	OwnerBrandRetryListener(final OwnerBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorRefreshClick() {
		activity.loadData();
	}
}
