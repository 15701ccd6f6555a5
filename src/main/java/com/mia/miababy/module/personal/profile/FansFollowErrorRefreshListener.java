/*
 * Reloads the follow list when the user taps retry on the page loading view's error state, by
 * calling loadData on the activity given at construction.
 */
package com.mia.miababy.module.personal.profile;

import com.mia.commons.widget.PageLoadingView;

final class FansFollowErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final FansFollowActivity activity;

    FansFollowErrorRefreshListener(FansFollowActivity fansFollowActivity) {
        super();
        this.activity = fansFollowActivity;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.activity.loadData();
    }
}
