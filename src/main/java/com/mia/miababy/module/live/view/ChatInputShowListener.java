/*
 * Starts layout listening on the dialog's root view once it shows; the dismiss listener removes it
 * again, so each show registers once.
 */
package com.mia.miababy.module.live.view;

import android.content.DialogInterface;

final class ChatInputShowListener implements DialogInterface.OnShowListener {

	final LiveChatInputDialog dialog;

	ChatInputShowListener(LiveChatInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		this.dialog.screenView.getViewTreeObserver().addOnGlobalLayoutListener(this.dialog);
	}
}
