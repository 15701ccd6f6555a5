/*
 * Confirm-button listener for the alert that CartRefreshCallback shows. It reports a cart change
 * with null content to the owning dialog's listener, if one is set, then closes the alert.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class CartAlertConfirmListener implements DialogInterface.OnClickListener {
	
	final CartRefreshCallback callback;

	CartAlertConfirmListener(final CartRefreshCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (null != callback.owner.listener) {
			callback.owner.listener.onCartInfoChanged(true, null);
		}
		dialog.dismiss();
	}

}
