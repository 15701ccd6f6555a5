package com.mia.miababy.module.trial.detail;

import android.content.DialogInterface;

/**
 * Click handler that only closes the dialog; the activity reference is kept but not used.
 */
final class ConfirmDialogCancelListener implements DialogInterface.OnClickListener {
	final TrialDetailActivity activity;

	ConfirmDialogCancelListener(TrialDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
