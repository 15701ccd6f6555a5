/*
 * Closes the dialog when its button is pressed, then finishes ScanCodeActivity so the user leaves
 * the scan screen.
 */
package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;

final class ScanCodeExitListener implements DialogInterface.OnClickListener {
	private final ScanCodeActivity activity;

	ScanCodeExitListener(ScanCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.finish();
	}
}
