package com.mia.miababy.module.plus.user;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Loads the next member page when paging is allowed.
 */
final class LoadMoreListener implements OnLoadMoreListener {
    final MyUserFragment fragment;

    LoadMoreListener(MyUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // noMore is true when the last page came back empty, so loading continues only while it
        // is false.
        if (!this.fragment.noMore) {
            this.fragment.loadData(this.fragment.pageNum, this.fragment.sortOrder);
        }
    }
}
