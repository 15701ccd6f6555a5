/*
 * Click listener for the red bag result's OK button that just closes that dialog.
 */
package com.mia.miababy.module.live.view;

import android.view.View;

final class RedBagResultDismissListener implements View.OnClickListener {

	final LiveRedBagResultDialog dialog;

	RedBagResultDismissListener(LiveRedBagResultDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
