package com.mia.miababy.module.sns.old;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the text closes the keyboard.
 */
final class ImageTouchListener implements View.OnTouchListener {
	final PublishPictureActivity activity;

	ImageTouchListener(PublishPictureActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		return false;
	}
}
