/*
 * Focus handler for RichTextEditor's edit fields: a field that gains focus becomes currentEdit,
 * and the event is passed to focusListener if one is set. Losing focus is ignored.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

import com.vanniktech.emoji.EmojiEditText;

final class EditFocusChangeListener implements View.OnFocusChangeListener {
	final RichTextEditor editor;

	EditFocusChangeListener(RichTextEditor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			// The cast requires that this listener is only set on EmojiEditText views; any other
			// view would throw ClassCastException.
			this.editor.currentEdit = (EmojiEditText) v;
			if(this.editor.focusListener != null) {
				this.editor.focusListener.onFocusChange(v, hasFocus);
			}
		}
	}
}
