/*
 * Hides the nickname dialog's error text after any edit, so a server alert stays only until the
 * user changes the input.
 */
package com.mia.miababy.module.live.view;

import android.text.Editable;
import android.view.View;

import com.mia.commons.widget.MiaEditText;

final class NicknameTextWatcher extends MiaEditText.SimpleTextWatch {

	final LiveModifyNicknameDialog dialog;

	NicknameTextWatcher(LiveModifyNicknameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		this.dialog.errorText.setVisibility(View.INVISIBLE);
	}
}
