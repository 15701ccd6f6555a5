package com.mia.miababy.module.subside;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Paging guard for the product list.
 */
final class SubsideLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final SubsideProductListFragment fragment;

    SubsideLoadMoreListener(SubsideProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        if(fragment.noMoreData) {
            return;
        }

        // An in-flight request blocks further page loads.
        if(fragment.isLoading) {
            return;
        } else {
            fragment.loadData(fragment.nextPage);
            return;
        }
    }
}
