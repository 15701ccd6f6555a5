/*
 * Click handler for TaskReceiveDialog's confirm button. It only dismisses the dialog, so the
 * dismiss listener's EventBus post still happens.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class ReceiveDialogSureListener implements View.OnClickListener {
	final TaskReceiveDialog dialog;

	ReceiveDialogSureListener(final TaskReceiveDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
