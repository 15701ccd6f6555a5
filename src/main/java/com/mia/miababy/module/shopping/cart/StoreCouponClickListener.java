/*
 * Claims the store's coupons in one batch request. It uses the store item's context and the item
 * ids gathered from that store's cart items.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

import com.mia.miababy.module.product.detail.dialog.ReceiveCoupon;

final class StoreCouponClickListener implements View.OnClickListener {
	final CartStoreItem storeItem;

	StoreCouponClickListener(CartStoreItem item) {
		this.storeItem = item;
	}

	@Override
	public final void onClick(View view) {
		ReceiveCoupon.receiveCouponBatch(storeItem.context, storeItem.storeItem.getItemIdsFromCart());
	}
}
