/*
 * Closes the dialog stored at construction and leaves the activity running; the tip dialog uses it
 * for its back button.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	final MYAlertDialog dialog;

	DismissDialogListener(MYAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface i, int j) {
		dialog.dismiss();
	}
}
