package com.mia.miababy.module.account.edit;

import android.content.DialogInterface;

import com.mia.miababy.module.setting.SettingActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * Logs out, closes the dialog, opens home tab 4 and finishes this screen. The screen is finished
 * last, after home is opened.
 */
final class ReLoginClickListener implements DialogInterface.OnClickListener {

	final ModifyPasswordActivity activity;
	final MYAlertDialog dialog;
	
	ReLoginClickListener(ModifyPasswordActivity activity, MYAlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final void onClick(DialogInterface dialogInterface, int i) {
		SettingActivity.logout();
		dialog.dismiss();
        ActivityLauncher.openHomeTab(activity, 4);
		activity.finish();
	}
}
