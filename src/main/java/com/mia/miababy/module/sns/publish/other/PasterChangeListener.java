package com.mia.miababy.module.sns.publish.other;

import com.mia.miababy.module.sns.old.paster.PasterManager;
import com.mia.miababy.module.sns.old.paster.XGPasterView;

/**
 * The sticker picked comes on top of the photo's tags, and the hint goes.
 */
final class PasterChangeListener implements PasterManager.PasterListener {
	final CameraFilterActivity activity;

	PasterChangeListener(CameraFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPasterSelected(XGPasterView pasterView) {
		activity.pasterContainer.bringToFront();
		activity.touchHelper.hide();
	}
}
