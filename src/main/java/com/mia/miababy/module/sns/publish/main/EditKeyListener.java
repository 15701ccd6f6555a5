package com.mia.miababy.module.sns.publish.main;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Reports the delete key on an editor field so the editor can handle it.
 */
final class EditKeyListener implements View.OnKeyListener {
	final RichTextEditor editor;
	EditKeyListener(RichTextEditor editor) {
		this.editor = editor;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down is acted on, so one press triggers one delete.
		if(event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
				this.editor.onDelete((EditText) v);
			}
		}
		// Returns false so the field still applies the key itself.
		return false;
	}
}
