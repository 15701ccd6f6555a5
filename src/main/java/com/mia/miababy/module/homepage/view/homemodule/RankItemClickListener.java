/*
 * Opens the url of the clicked rank item's info, logging a hot-rank click event with that url
 * first; a click before info is set does nothing.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

final class RankItemClickListener implements View.OnClickListener {
    final HomeModuleRankListItemView rankItemView;

    RankItemClickListener(HomeModuleRankListItemView homeModuleRankListItemView) {
        this.rankItemView = homeModuleRankListItemView;
    }

    @Override
    public final void onClick(View view) {
        if (this.rankItemView.info != null) {
            EventTracker.onEventHomeHotRankClick(this.rankItemView.info.url);
            ActivityLauncher.openUrl(this.rankItemView.getContext(), this.rankItemView.info.url);
        }
    }
}
