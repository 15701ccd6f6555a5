/*
 * Retries the fragment's list load when its error view is tapped, through the same static
 * refreshData that the pull-to-refresh listener uses.
 */
package com.mia.miababy.module.brandshop;

import com.mia.commons.widget.PageLoadingView;

final class FragmentErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

    final BrandShopListFragment fragment;

    FragmentErrorRefreshListener(BrandShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        BrandShopListFragment.refreshData(this.fragment);
    }
}
