/*
 * On pull to refresh, resets the fragment's page with resetPage, clears noMoreData and then calls
 * loadCurrentPage.
 */
package com.mia.miababy.module.personal.redbag;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class SendRedBagRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SendRedBagFragment fragment;

    SendRedBagRefreshListener(SendRedBagFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        SendRedBagFragment.resetPage(this.fragment);
        // This undoes the true that SendRedBagCallback sets after an empty page, so paging can run
        // again.
        this.fragment.noMoreData = false;
        this.fragment.loadCurrentPage();
    }
}
