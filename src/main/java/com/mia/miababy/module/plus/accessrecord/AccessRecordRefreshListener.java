/*
 * Retry handler for the access record page: tapping refresh on the loading view's error state
 * calls loadRankMenus on the activity it was built with.
 */
package com.mia.miababy.module.plus.accessrecord;

import com.mia.commons.widget.PageLoadingView;

final class AccessRecordRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

    final AccessRecordActivity activity;

    AccessRecordRefreshListener(AccessRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorRefreshClick() {
        this.activity.loadRankMenus();
    }
}
