/*
 * Dismisses the clicked dialog and then finishes the given activity; the tip dialog's positive
 * button uses it.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {

	final Activity activity;

	FinishActivityListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
