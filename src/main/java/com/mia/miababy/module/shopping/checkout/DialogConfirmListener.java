/*
 * Confirm button listener that closes the dialog and then forwards the stored flag to the
 * callback's boolean continuePay.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
	final CheckoutDialogs.CheckoutDialogCallback callback;
	final boolean notifyResult;

	DialogConfirmListener(CheckoutDialogs.CheckoutDialogCallback callback, boolean notifyResult) {
		this.callback = callback;
		this.notifyResult = notifyResult;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// A null callback just closes the dialog, with nothing forwarded.
		if(callback != null) {
			callback.continuePay(notifyResult);
		}
	}
}
