/*
 * Closes the chat input dialog as soon as its edit text reports a back press.
 */
package com.mia.miababy.module.live.view;

import com.mia.commons.widget.MiaEditText;

final class ChatInputBackPressListener implements MiaEditText.OnBackPressListener {

	final LiveChatInputDialog dialog;

	ChatInputBackPressListener(LiveChatInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onBackPress() {
		this.dialog.dismiss();
	}
}
