/*
 * Load-more hook for the free giftbox list: it requests the next page only while the fragment's
 * end flag, which the list callback sets on an empty page, is false.
 */
package com.mia.miababy.module.trial.center.centeritem;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class TrialFreeGiftboxLoadMoreListener implements OnLoadMoreListener {
    final TrialFreeGiftboxListFragment fragment;

    TrialFreeGiftboxLoadMoreListener(TrialFreeGiftboxListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!fragment.isEnd) {
            fragment.loadData();
        }
    }
}
