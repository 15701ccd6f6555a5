/*
 * Pull-to-refresh handler that reloads the goods list from page 1 unless the fragment's loading
 * flag is set; GoodsListCallback.onStart clears that flag.
 */
package com.mia.miababy.module.personal.member;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class GoodsRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MemberMiBeanGoodsFragment fragment;

    GoodsRefreshListener(MemberMiBeanGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        if (!this.fragment.loading) {
            this.fragment.loadPage(1);
        }
    }
}
