/*
 * Opens the group-buy home when the category screen's title bar is tapped, using the activity
 * passed in at construction as the launch context.
 */
package com.mia.miababy.module.groupon.category;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class TitleBarClickListener implements View.OnClickListener {

    private final GrouponCategoryActivity activity;

    TitleBarClickListener(GrouponCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openGrouponHome(this.activity);
    }
}
