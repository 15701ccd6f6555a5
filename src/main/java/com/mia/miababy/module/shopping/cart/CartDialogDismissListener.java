/*
 * Whenever the dialog closes, whether by button, back key or a touch outside, this refreshes the
 * owner product row's quantity view.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class CartDialogDismissListener implements DialogInterface.OnDismissListener {
	final ProductItemView owner;

	CartDialogDismissListener(ProductItemView owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		dialog.dismiss();
		owner.buyAmountView.refresh();
	}
}
