/*
 * Calls the fragment's loadItems again when the retry on its loading view's error state is tapped.
 */
package com.mia.miababy.module.brandshop;

import com.mia.commons.widget.PageLoadingView;

final class FragmentRetryListener implements PageLoadingView.OnErrorRefreshClickListener {
    final BrandShopDetailFragment fragment;

    FragmentRetryListener(BrandShopDetailFragment brandShopDetailFragment) {
        this.fragment = brandShopDetailFragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.fragment.loadItems();
    }
}
