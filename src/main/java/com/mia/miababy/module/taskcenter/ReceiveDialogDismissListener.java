/*
 * Dismiss handler for TaskReceiveDialog. Every dismissal, whatever its cause, posts a
 * TypeHolders.EmptyMarkerS event on the default EventBus and then cancels the dialog's
 * rotateAnimation if that field has been set.
 */
package com.mia.miababy.module.taskcenter;

import android.content.DialogInterface;

import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class ReceiveDialogDismissListener implements DialogInterface.OnDismissListener {
	final TaskReceiveDialog dialog;

	ReceiveDialogDismissListener(final TaskReceiveDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		EventBus.getDefault().post(new TypeHolders.EmptyMarkerS());
		if (dialog.rotateAnimation != null) {
			dialog.rotateAnimation.cancel();
		}
	}
}
