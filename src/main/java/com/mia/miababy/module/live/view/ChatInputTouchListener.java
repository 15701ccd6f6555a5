/*
 * Makes a touch on the blank space of the chat dialog hide the keyboard and close the dialog.
 */
package com.mia.miababy.module.live.view;

import android.view.MotionEvent;
import android.view.View;

import com.mia.miababy.utils.KeyboardUtils;

final class ChatInputTouchListener implements View.OnTouchListener {

	final LiveChatInputDialog dialog;

	ChatInputTouchListener(LiveChatInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			KeyboardUtils.hideKeyboard(this.dialog.getContext(), this.dialog.inputText);
			this.dialog.dismiss();
		}
		// Returns true for every action, so no touch on the space reaches the views behind it.
		return true;
	}
}
