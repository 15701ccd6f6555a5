/*
 * Click handler that opens one link through ActivityLauncher, with the detail activity as the
 * context; the URL is fixed when the listener is built.
 */
package com.mia.miababy.module.plus.activityreward.newrewarddetail;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class LinkClickListener implements View.OnClickListener {

    final String url;

    final PlusRewardNewDetailActivity activity;


    LinkClickListener(PlusRewardNewDetailActivity activity, String link) {
        this.activity = activity;
        this.url = link;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openUrl(activity,url);
    }

}
