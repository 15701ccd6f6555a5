package com.mia.miababy.module.ownerbrand;

import android.support.v7.widget.RecyclerView;

/**
 * Updates the header transparency on every scroll step.
 */
final class OwnerBrandScrollListener extends RecyclerView.OnScrollListener {
	final OwnerBrandFragment fragment;

	OwnerBrandScrollListener(final OwnerBrandFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		// This runs on every scroll frame, so the work it does needs to stay cheap.
		this.fragment.updateHeaderAlpha();
	}
}
