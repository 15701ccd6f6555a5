package com.mia.miababy.module.subside;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Paging guard for the product list.
 */
final class SubsideProductLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final SubsideProductListFragment fragment;

    SubsideProductLoadMoreListener(SubsideProductListFragment fragment) {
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
