/*
 * Click listener that hands its activity to the static GrouponNew99ListActivity.share method.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

final class GrouponNew99RetryListener implements View.OnClickListener {
    final GrouponNew99ListActivity activity;

    GrouponNew99RetryListener(GrouponNew99ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GrouponNew99ListActivity.share(activity);
    }
}
