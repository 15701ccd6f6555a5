/*
 * Cancels the dialog it is attached to when its button is clicked; PermissionUtils uses it as the
 * negative button of the permission rationale dialog.
 */
package com.mia.miababy.utils;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener() {}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
