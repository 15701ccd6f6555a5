package com.mia.miababy.module.sns.old;

import android.view.View;

/**
 * Turns sharing the new subject to a WeChat chat on or off.
 */
final class ShareWeiXinClickListener implements View.OnClickListener {
	final PublishPictureActivity activity;

	ShareWeiXinClickListener(PublishPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		v.setSelected(!v.isSelected());
	}
}
