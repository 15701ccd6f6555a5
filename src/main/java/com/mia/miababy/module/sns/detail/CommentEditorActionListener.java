package com.mia.miababy.module.sns.detail;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mia.miababy.utils.KeyboardUtils;

/**
 * The keyboard's done key on the comment input closes the keyboard.
 */
final class CommentEditorActionListener implements TextView.OnEditorActionListener {
	final CommentNoCopyEditText input;

	CommentEditorActionListener(CommentNoCopyEditText input) {
		this.input = input;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			KeyboardUtils.hideKeyboard(input.getContext(), input);
			return true;
		}
		return false;
	}
}
