/*
 * Restarts the fragment's reward list from page one when retry is tapped on its loading view's
 * error state.
 */
package com.mia.miababy.module.plus.activityreward.myreward;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final MyRewardFragment fragment;

    ErrorRefreshListener(MyRewardFragment myRewardFragment) {
        this.fragment = myRewardFragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        fragment.lazyLoad();
    }
}
