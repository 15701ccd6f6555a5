/*
 * Checkbox click handler that asks the row's listener to flip the selection: a selected row sends
 * "0" and an unselected one sends "1".
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

final class CartItemCheckListener implements View.OnClickListener {
	final CartItemView owner;

	CartItemCheckListener(CartItemView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if (owner.listener != null) {
			boolean selected = owner.checkBox.isSelected();
			// The box's own selected state is not changed here.
			String val = selected ? "0" : "1";
			owner.listener.onSkuAction(owner.row.id, val);
		}
	}
}
