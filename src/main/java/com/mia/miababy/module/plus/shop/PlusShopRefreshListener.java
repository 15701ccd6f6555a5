/*
 * Connects pull-to-refresh to PlusShopFragment: each refresh gesture calls the fragment's
 * reloadData, which PlusSproUpgradeCallback also calls after an upgrade.
 */
package com.mia.miababy.module.plus.shop;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class PlusShopRefreshListener implements PullToRefreshBase.OnRefreshListener{
    final PlusShopFragment fragment;
    PlusShopRefreshListener(PlusShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.fragment.reloadData();
    }
}
