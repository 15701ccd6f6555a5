/*
 * When the refresh on the activity's error view is tapped, the tab bar is requested again.
 */
package com.mia.miababy.module.secondkill;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRetryListener implements PageLoadingView.OnErrorRefreshClickListener {
    final SecondKillIndexActivity activity;

    ErrorRetryListener(SecondKillIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        activity.loadTabs();
    }
}
