/*
 * On dismiss, resets the chat dialog's keyboard tracking, stops its layout listening and notifies
 * the chat listener if one is set.
 */
package com.mia.miababy.module.live.view;

import android.content.DialogInterface;

final class ChatInputDismissListener implements DialogInterface.OnDismissListener {

	final LiveChatInputDialog dialog;

	ChatInputDismissListener(LiveChatInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Restoring the full height makes the next show treat its first shrink as the keyboard
		// opening.
		this.dialog.lastBottom = this.dialog.screenHeight;
		this.dialog.screenView.getViewTreeObserver().removeGlobalOnLayoutListener(this.dialog);

		if(this.dialog.listener != null) {
			this.dialog.listener.onDismiss();
		}
	}
}
