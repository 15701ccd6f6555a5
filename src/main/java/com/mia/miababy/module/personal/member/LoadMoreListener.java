package com.mia.miababy.module.personal.member;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
    final MemberVoucherFragment fragment;

    LoadMoreListener(MemberVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // Returns when noMore is true, so a page loads only while it is false.
        if (this.fragment.noMore) return;
        this.fragment.loadPage(this.fragment.page);
    }
}
