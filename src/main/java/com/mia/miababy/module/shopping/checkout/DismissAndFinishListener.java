/*
 * Dismisses the dialog stored at construction rather than the clicked interface, then finishes the
 * activity. CheckoutDialogs passes the same dialog, so both refer to one window.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;
import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class DismissAndFinishListener implements DialogInterface.OnClickListener {
	final MYAlertDialog dialog;
	final Activity activity;

	DismissAndFinishListener(MYAlertDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialog.dismiss();
		activity.finish();
	}
}
