package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

/**
 * Dialog button that closes it and lets the user publish again.
 */
final class MobileNetworkCancelListener implements DialogInterface.OnClickListener {
	final PublishActivity activity;
	MobileNetworkCancelListener(PublishActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.publishButton.setEnabled(true);
	}
}
