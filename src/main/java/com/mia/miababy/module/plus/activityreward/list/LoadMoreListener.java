package com.mia.miababy.module.plus.activityreward.list;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Does nothing while noMore is true, which RewardListCallback sets once a page came back empty.
 */
final class LoadMoreListener implements OnLoadMoreListener {
    final PlusActivityRewardFragment fragment;

    LoadMoreListener(PlusActivityRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (this.fragment.noMore) {
            return;
        }
        // Requests currentPage, which RewardListCallback already moved one past the last page
        // loaded.
        this.fragment.loadPage(fragment.currentPage);
    }
}
