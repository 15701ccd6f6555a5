package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

/**
 * Re-enables publishing whenever the share dialog closes.
 */
final class NetworkDialogDismissListener implements DialogInterface.OnDismissListener {
	final PublishActivity activity;
	NetworkDialogDismissListener(PublishActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.activity.publishButton.setEnabled(true);
	}
}
