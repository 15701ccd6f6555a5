/*
 * Opens the share dialog only when storage permission is already granted; otherwise it asks for
 * permission, and the user must tap again.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

import com.mia.miababy.utils.PermissionUtils;

final class SupportShareClickListener implements View.OnClickListener{

	final GrouponSupportedUserListActivity activity;

	SupportShareClickListener(GrouponSupportedUserListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!PermissionUtils.hasStoragePermission()) {
			PermissionUtils.requestStoragePermission(activity);
		} else {
			SupportShareDialog shareDialog = new SupportShareDialog(activity);
			// show() runs onCreate, which sets shareView, so the bind call has to come after it.
			shareDialog.show();
			shareDialog.show(activity.startTime, activity.shareInfo);
		}
	}
}
