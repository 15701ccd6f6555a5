/*
 * Asks the fragment for its next page when the list reaches its end.
 */
package com.mia.miababy.module.plus.activityreward.myreward;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
    final MyRewardFragment fragment;

    LoadMoreListener(MyRewardFragment myRewardFragment) {
        this.fragment = myRewardFragment;
    }

    @Override
    public final void onLoadMore() {
        // Set when a page came back empty. No further pages are requested until lazyLoad clears
        // it.
        if (fragment.noMoreData) {
            return;
        }
        fragment.loadPage(fragment.nextPage);
    }
}
