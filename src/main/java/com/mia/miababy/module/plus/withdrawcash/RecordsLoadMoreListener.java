package com.mia.miababy.module.plus.withdrawcash;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

// Loads the next page of records when the list reaches its end
final class RecordsLoadMoreListener implements OnLoadMoreListener {
    final PlusWithDrawRecordsFragment fragment;

    RecordsLoadMoreListener(PlusWithDrawRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // noMore is false after a page that returned items, so loading stops after an empty page.
        if (!fragment.noMore) {
            // The page stored by the last response is requested.
            fragment.loadPage(fragment.page);
        }
    }
}
