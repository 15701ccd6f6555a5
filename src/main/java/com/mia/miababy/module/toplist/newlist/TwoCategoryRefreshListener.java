/*
 * Sends a retry click on the product adapter's error view to the fragment's reloadData(), which
 * shows the loading view and requests the products again.
 */
package com.mia.miababy.module.toplist.newlist;

import com.mia.miababy.module.base.MYBaseQuickAdapter;

final class TwoCategoryRefreshListener implements MYBaseQuickAdapter.OnErrorRefreshClickListener {
    final TwoCategoryListFragment fragment;

    TwoCategoryRefreshListener(TwoCategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.fragment.reloadData();
    }
}
