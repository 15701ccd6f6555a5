package com.mia.miababy.module.plus.withdrawcash;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

// Loads the next page when the list reaches its end
final class ListLoadMoreListener implements OnLoadMoreListener {
    final PlusWithDrawListFragment fragment;

    ListLoadMoreListener(PlusWithDrawListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // loaded is checked as the guard against another request; more pages are requested only
        // while it is false.
        if (!fragment.loaded) {
            fragment.requestData();
        }
    }
}
