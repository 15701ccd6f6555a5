package com.mia.miababy.module.trial.detail;

import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * Positive action of the baby info dialog: closes it and opens the add baby info screen.
 */
final class ConfirmDialogOkListener implements DialogInterface.OnClickListener {
	final TrialDetailActivity activity;

	ConfirmDialogOkListener(TrialDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Null means no existing baby info, so the screen opens empty.
		ActivityLauncher.openAddBabyInfo(activity, null);
	}
}
