/*
 * Row click handler for the gift list. It looks up the gift at its bound position and, unless that
 * gift is sold out, makes it the adapter's selection and redraws the list so that only that row
 * shows as checked.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

import com.mia.miababy.model.MYProductInfo;

final class GiftItemClickListener implements View.OnClickListener {

	private final int position;

	private final GiftListAdapter adapter;

	GiftItemClickListener(final GiftListAdapter adapter, final int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		final MYProductInfo gift = this.adapter.cartItemGroup.promotion.gift_lists.get(this.position);
		if (!gift.isSoldOut()) {
			this.adapter.selectedGift = gift;
			this.adapter.notifyDataSetChanged();
		}
	}

}
