package com.mia.miababy.module.sns.publish.other;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the photo takes the hint away; the touch goes on to the tags' layer.
 */
final class CanvasTouchListener implements View.OnTouchListener {
	final CameraFilterActivity activity;

	CanvasTouchListener(CameraFilterActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.touchHelper.hide();
		return false;
	}
}
