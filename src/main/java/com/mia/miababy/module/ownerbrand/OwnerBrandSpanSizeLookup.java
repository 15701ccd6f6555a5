package com.mia.miababy.module.ownerbrand;

import android.support.v7.widget.GridLayoutManager;

/**
 * The product cells of the anchor blocks (view type 8) sit three to a row; every other row takes
 * the full width of the three-span grid.
 */
final class OwnerBrandSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

	final OwnerBrandFragment fragment;

	OwnerBrandSpanSizeLookup(final OwnerBrandFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public int getSpanSize(int position) {
		return this.fragment.adapter.getItemViewType(position) == 8 ? 1 : 3;
	}
}
