/*
 * Confirm-button listener for ChooseGiftCallback's error alert. It reports a cart change with null
 * content to the gift dialog's choose listener, if one is set, then dismisses the alert.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class GiftErrorConfirmListener implements DialogInterface.OnClickListener {
	
	final ChooseGiftCallback callback;

	GiftErrorConfirmListener(final ChooseGiftCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (null != this.callback.dialog.chooseListener) {
			this.callback.dialog.chooseListener.onCartInfoChanged(true, null);
		}
		dialog.dismiss();
	}

}
