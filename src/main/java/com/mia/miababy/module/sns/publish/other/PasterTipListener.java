package com.mia.miababy.module.sns.publish.other;

import com.mia.miababy.module.sns.old.paster.XGPasterView;

/**
 * The first touch on a sticker says how to use it.
 */
final class PasterTipListener implements XGPasterView.OnTipListener {
	final CameraFilterActivity activity;

	PasterTipListener(CameraFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTip() {
		CameraFilterActivity.showTip();
	}
}
