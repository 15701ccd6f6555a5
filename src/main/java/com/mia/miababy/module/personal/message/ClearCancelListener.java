/*
 * Negative-button handler for the clear-history dialog: it only dismisses the dialog and leaves
 * every list untouched.
 */
package com.mia.miababy.module.personal.message;

import android.content.DialogInterface;

final class ClearCancelListener implements DialogInterface.OnClickListener {
	final ClearHistoryListener owner;

	ClearCancelListener(ClearHistoryListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
