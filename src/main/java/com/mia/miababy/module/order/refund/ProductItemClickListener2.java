/*
 * Sends a tap on a refund product row to RefundProductItem.openProductDetail for the item given at
 * construction.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

final class ProductItemClickListener2 implements View.OnClickListener {
	final RefundProductItem item;

	ProductItemClickListener2(RefundProductItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		RefundProductItem.openProductDetail(this.item);
	}
}
