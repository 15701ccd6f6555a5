/*
 * Click handler for the close button of TaskRetroactiveSignDialog. It only dismisses that dialog.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class RetroactiveSignCloseListener implements View.OnClickListener {
	final TaskRetroactiveSignDialog dialog;

	RetroactiveSignCloseListener(final TaskRetroactiveSignDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
