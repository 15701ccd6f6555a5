package com.mia.miababy.module.ownerbrand;

import android.view.View;

/**
 * Sends any click on the header to the activity's onForward.
 */
final class OwnerBrandShareClickListener implements View.OnClickListener {

	final OwnerBrandActivity activity;

	OwnerBrandShareClickListener(final OwnerBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OwnerBrandActivity.showShareDialog(activity);
	}
}
