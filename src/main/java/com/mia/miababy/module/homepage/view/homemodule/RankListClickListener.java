/*
 * Handles a tap on the rank-list module: it logs the hot-rank click event with the owning view's
 * moreUrl, then opens that same URL from the view's context.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

final class RankListClickListener implements View.OnClickListener {

    RankListClickListener(HomeModuleRankListView homeModuleRankListView) {
        this.rankListView = homeModuleRankListView;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.onEventHomeHotRankClick(this.rankListView.moreUrl);
        ActivityLauncher.openUrl(this.rankListView.getContext(), this.rankListView.moreUrl);
    }

    final HomeModuleRankListView rankListView;
}
