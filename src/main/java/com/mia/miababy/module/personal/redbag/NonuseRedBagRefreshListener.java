/*
 * Pull-to-refresh listener for NonuseRedBagFragment. On each pull it resets the fragment's page
 * index and clears needRefresh before reloading the first page, so the reload starts from a reset
 * state.
 */
package com.mia.miababy.module.personal.redbag;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class NonuseRedBagRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final NonuseRedBagFragment fragment;

    NonuseRedBagRefreshListener(NonuseRedBagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        NonuseRedBagFragment.resetPageIndex(fragment);
        fragment.needRefresh = false;
        fragment.refreshFirstPage();
    }
}
