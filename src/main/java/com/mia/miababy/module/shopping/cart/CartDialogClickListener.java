/*
 * Button handler for a product row's delete prompt. It closes the prompt, then asks CartRequests
 * to delete the owner's row and report through the owner's callback, whichever button was pressed.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class CartDialogClickListener implements DialogInterface.OnClickListener {
	final ProductItemView owner;

	CartDialogClickListener(ProductItemView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		CartRequests.deleteItem(owner.context, owner.row, owner.callback);
	}
}
