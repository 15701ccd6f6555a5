package com.mia.miababy.module.groupon;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
    final GrouponAllFragment fragment;

    LoadMoreListener(GrouponAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        GrouponAllFragment.loadMoreIfNeeded(fragment);
    }
}
