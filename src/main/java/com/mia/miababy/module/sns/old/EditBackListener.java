package com.mia.miababy.module.sns.old;

import com.mia.miababy.module.sns.detail.CommentEditText;

/**
 * The back key on the text closes the keyboard and leaves the screen open.
 */
final class EditBackListener implements CommentEditText.EditBackListener {
	final PublishPictureActivity activity;

	EditBackListener(PublishPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onKeyboardHidden() {
		activity.hideKeyboard();
	}
}
