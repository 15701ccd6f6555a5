/*
 * On pull-to-refresh, sets the fragment back to page 1 and clears needRefresh before calling
 * loadData. The reset must come first so the request asks for the first page.
 */
package com.mia.miababy.module.personal.redbag;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ExchangeRefreshListener implements com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener<ListView>
{
    final ExchangeRedBagFragment fragment;

    ExchangeRefreshListener(ExchangeRedBagFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        fragment.pageIndex = 1;
        fragment.needRefresh = false;
        fragment.loadData();
    }
}
