/*
 * Row click handler for the promotion list. It makes the promotion at its bound position the
 * adapter's selection and redraws the list so the checkmark moves to that row.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

final class PromotionClickListener implements View.OnClickListener {

	private final int position;

	private final PromotionListAdapter adapter;

	PromotionClickListener(final PromotionListAdapter adapter, final int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.adapter.selectedPromotion = this.adapter.promotions.get(this.position);
		this.adapter.notifyDataSetChanged();
	}

}
