package com.mia.miababy.module.sns.old;

import android.view.View;

/**
 * Turns sharing the new subject to WeChat Moments on or off.
 */
final class ShareMomentsClickListener implements View.OnClickListener {
	final PublishPictureActivity activity;

	ShareMomentsClickListener(PublishPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		v.setSelected(!v.isSelected());
	}
}
