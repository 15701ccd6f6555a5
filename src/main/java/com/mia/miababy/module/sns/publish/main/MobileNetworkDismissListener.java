package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

/**
 * Re-enables publishing when the publish dialog closes by any route.
 */
final class MobileNetworkDismissListener implements DialogInterface.OnDismissListener {
	final PublishActivity activity;
	MobileNetworkDismissListener(PublishActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.activity.publishButton.setEnabled(true);
	}
}
