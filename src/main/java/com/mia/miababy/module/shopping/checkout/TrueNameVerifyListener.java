package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * Dialog button listener that closes the dialog and opens the real-name certification screen,
 * flagging a share source by request code.
 */
final class TrueNameVerifyListener implements DialogInterface.OnClickListener {
	final String value;
	final Activity activity;
	final int requestCode;

	TrueNameVerifyListener(String value, Activity activity, int requestCode) {
		this.value = value;
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// An empty or non-numeric value leaves -1; a parse failure is caught and its stack trace
		// printed, so the click never throws here.
		int loginSource = -1;
		if (!TextUtils.isEmpty(this.value)) {
			try {
				loginSource = Integer.valueOf(this.value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// fromShare is true only for request code 721 or 777; every other code opens certification
		// with false.
		boolean fromShare = requestCode == 721 || requestCode == 777;
		ActivityLauncher.openCertify(activity, fromShare);
	}
}
