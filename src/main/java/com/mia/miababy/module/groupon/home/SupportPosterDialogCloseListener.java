/*
 * Dismisses the poster dialog when its back button is tapped.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

final class SupportPosterDialogCloseListener implements View.OnClickListener{

	final SupportPosterDialog dialog;

	SupportPosterDialogCloseListener(SupportPosterDialog dialog){
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
