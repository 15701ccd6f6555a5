package com.mia.miababy.module.sns.old;

import android.view.View;

/**
 * Publishing: the button waits while it goes (the screen turns it on again), and an activity not
 * running asks first.
 */
final class PublishClickListener implements View.OnClickListener {
	final PublishPictureActivity activity;

	PublishClickListener(PublishPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.publishButton.setClickable(false);
		activity.hideKeyboard();
		activity.checkActiveAndSubmit();
	}
}
