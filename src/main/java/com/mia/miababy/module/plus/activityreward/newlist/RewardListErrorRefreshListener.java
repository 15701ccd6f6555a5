/*
 * Restarts loading by calling the fragment's lazyLoad when the user taps retry on the page loading
 * view's error state.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import com.mia.commons.widget.PageLoadingView;

final class RewardListErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final RewardListFragment fragment;
    RewardListErrorRefreshListener(RewardListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onErrorRefreshClick() {
        fragment.lazyLoad();
    }
}
