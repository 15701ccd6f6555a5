/*
 * Turns a view click into the share dialog of the one RankListActivity it holds, calling the
 * activity's static showShareDialog.
 */
package com.mia.miababy.module.toplist;

import android.view.View;

/**
 * Forwards the click to RankListActivity.showShareDialog for its activity.
 */
final class RankListClickListener implements View.OnClickListener {
    final RankListActivity activity;

    RankListClickListener(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RankListActivity.showShareDialog(activity);
    }
}
