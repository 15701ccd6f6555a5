package com.mia.miababy.module.sns.publish.other;

import com.mia.miababy.module.sns.old.paster.XGPasterView;

/**
 * A sticker taken off leaves the photo.
 */
final class PasterRemoveListener implements XGPasterView.OnRemoveListener {
	final CameraFilterActivity activity;
	final XGPasterView pasterView;

	PasterRemoveListener(CameraFilterActivity activity, XGPasterView pasterView) {
		this.activity = activity;
		this.pasterView = pasterView;
	}

	@Override
	public final void onRemove() {
		CameraFilterActivity.removePaster(activity, pasterView);
	}
}
