package com.mia.miababy.module.trial.detail;

import android.content.DialogInterface;

/**
 * Click handler that only closes the dialog it belongs to.
 */
final class MessageDialogButtonListener implements DialogInterface.OnClickListener {
	final TrialDetailActivity activity;

	MessageDialogButtonListener(TrialDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
