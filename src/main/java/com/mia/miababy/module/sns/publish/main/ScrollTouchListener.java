package com.mia.miababy.module.sns.publish.main;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the content area moves focus to the touched view.
 */
final class ScrollTouchListener implements View.OnTouchListener {

	final PublishActivity activity;
	ScrollTouchListener(PublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		v.requestFocusFromTouch();
		// Returns false so the view still handles the touch.
		return false;
	}
}
