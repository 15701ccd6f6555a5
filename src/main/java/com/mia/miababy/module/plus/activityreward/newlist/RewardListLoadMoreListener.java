package com.mia.miababy.module.plus.activityreward.newlist;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Passes load-more events to the fragment's next page.
 */
final class RewardListLoadMoreListener implements OnLoadMoreListener {
    final RewardListFragment fragment;
    RewardListLoadMoreListener(RewardListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onLoadMore() {
        // noMore is set true when the last page came back empty.
        if(fragment.noMore) return;
        fragment.loadPage(fragment.page);
    }
}
