/*
 * Opens the URL of the group last stored on the channel header view, using the view's context cast
 * to an Activity.
 */
package com.mia.miababy.module.sns.home;

import android.app.Activity;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class ChannelHeaderClickListener implements View.OnClickListener {
    final MYGroupChannelHeaderView view;

    ChannelHeaderClickListener(MYGroupChannelHeaderView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openUrl((Activity) view.getContext(), view.group.url);
    }
}
