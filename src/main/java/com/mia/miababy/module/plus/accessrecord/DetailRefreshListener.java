/*
 * Retry handler for the detail screen: tapping refresh on the loading view's error state calls the
 * activity's static reload helper with the activity it holds.
 */
package com.mia.miababy.module.plus.accessrecord;

import com.mia.commons.widget.PageLoadingView;

final class DetailRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final AccessRecordDetailActivity activity;

    DetailRefreshListener(AccessRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorRefreshClick() {
        AccessRecordDetailActivity.reload(this.activity);
    }
}
