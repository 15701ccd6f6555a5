/*
 * On pull-to-refresh, resets the fragment's page index through resetPageIndex, clears needRefresh
 * and then calls refreshFirstPage. The reset runs before the reload.
 */
package com.mia.miababy.module.personal.redbag;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class NonSendRefreshListener implements com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener<ListView>
{
    final NonSendRedBagFragment fragment;

    NonSendRefreshListener(NonSendRedBagFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        NonSendRedBagFragment.resetPageIndex(fragment);
        fragment.needRefresh = false;
        fragment.refreshFirstPage();
    }
}
