package com.mia.miababy.module.sns.publish.other;

import android.view.View;

import com.mia.miababy.module.sns.old.paster.XGPasterView;

/**
 * A tap on the sticker picks it.
 */
final class PasterClickListener implements View.OnClickListener {
	final CameraFilterActivity activity;
	final XGPasterView pasterView;

	PasterClickListener(CameraFilterActivity activity, XGPasterView pasterView) {
		this.activity = activity;
		this.pasterView = pasterView;
	}

	@Override
	public final void onClick(View v) {
		activity.pasterManager.select(pasterView);
	}
}
