/*
 * Click handler for the title bar's right button that opens the user's own reward screen through
 * ActivityLauncher, using the activity as context.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class MyRewardClickListener implements View.OnClickListener {
	final PlusActivityRewardNewListActivity activity;

	MyRewardClickListener(PlusActivityRewardNewListActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
        ActivityLauncher.openPlusMyReward(activity);
    }
}
