package com.mia.miababy.module.sns.publish.other;

import android.view.View;

/**
 * Confirming the photo saves it with its filter and goes on to publish it; the button waits until
 * the screen comes back.
 */
final class ConfirmClickListener implements View.OnClickListener {
	final CameraFilterActivity activity;

	ConfirmClickListener(CameraFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.confirmButton.setEnabled(false);
		CameraFilterActivity.saveFilteredImage(activity);
	}
}
