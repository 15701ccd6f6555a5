package com.mia.miababy.module.personal.member;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Loads the fragment's stored next page; the request is made only while noMore is false.
 */
final class GoodsLoadMoreListener implements OnLoadMoreListener {
    final MemberMiBeanGoodsFragment fragment;

    GoodsLoadMoreListener(MemberMiBeanGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!this.fragment.noMore) {
            this.fragment.loadPage(this.fragment.page);
        }
    }
}
