/*
 * Closes the supporter dialog when its confirm button is tapped.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

final class SupportUserDialogCloseListener implements View.OnClickListener{

	final SupportUserDialog dialog;

	SupportUserDialogCloseListener(SupportUserDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
