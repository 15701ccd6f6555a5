/*
 * Retries a failed MyUserActivity page load by calling the activity's loadData when the error
 * view's refresh is clicked.
 */
package com.mia.miababy.module.plus.user;

import com.mia.commons.widget.PageLoadingView;

final class RetryClickListener implements PageLoadingView.OnErrorRefreshClickListener {
    final MyUserActivity activity;

    RetryClickListener(MyUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorRefreshClick() {
        this.activity.loadData();
    }
}
