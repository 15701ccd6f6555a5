package com.mia.miababy.module.sns.old;

import android.content.DialogInterface;

/**
 * Publishing anyway into an activity that is not running.
 */
final class ActiveStatusDialogListener implements DialogInterface.OnClickListener {
	final PublishPictureActivity activity;

	ActiveStatusDialogListener(PublishPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.submit();
	}
}
