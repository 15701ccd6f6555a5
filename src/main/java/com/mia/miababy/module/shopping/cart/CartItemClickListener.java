/*
 * Opens the product detail screen for the bound row when the whole item view is tapped. Nothing
 * happens before bindRow has set a row, or when the row has no item_id.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.utils.ActivityLauncher;

final class CartItemClickListener implements View.OnClickListener {
	final CartItemView owner;

	CartItemClickListener(CartItemView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		MYCartRow row = owner.row;
		if (row != null && row.item_id != null) {
			ActivityLauncher.openProductDetail(owner.context, String.valueOf(owner.row.item_id));
		}
	}
}
