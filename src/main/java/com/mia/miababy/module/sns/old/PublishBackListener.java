package com.mia.miababy.module.sns.old;

import android.view.View;

/**
 * The title bar's back closes the publishing screen.
 */
final class PublishBackListener implements View.OnClickListener {
	final PublishPictureActivity activity;

	PublishBackListener(PublishPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.hideKeyboard();
		activity.finish();
	}
}
