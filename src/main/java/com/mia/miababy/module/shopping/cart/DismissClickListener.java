/*
 * Button handler for CartInfoCallback's code-628 alert; it only closes the dialog and does nothing
 * else.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final CartInfoCallback owner;

	DismissClickListener(CartInfoCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
