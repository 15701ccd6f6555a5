/*
 * Click handler that dismisses the TaskReceiveDialog it was built with; that dialog sets it on its
 * close button.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class ReceiveDialogCloseListener implements View.OnClickListener {
	final TaskReceiveDialog dialog;

	ReceiveDialogCloseListener(final TaskReceiveDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
