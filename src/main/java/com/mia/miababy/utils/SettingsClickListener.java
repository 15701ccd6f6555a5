package com.mia.miababy.utils;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Opens the app's settings page for result, using the activity and request code that
 * showPermissionRationaleDialog supplied.
 */
final class SettingsClickListener implements DialogInterface.OnClickListener {
	final Activity activity;
	final int requestCode;

	SettingsClickListener(final Activity activity, final int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
		PermissionUtils.openAppSettings(activity, requestCode);
	}
}
