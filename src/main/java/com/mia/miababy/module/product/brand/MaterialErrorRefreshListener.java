/*
 * When the refresh on the error page is tapped, reaches BrandMaterialFragment through the
 * MaterialAdapter and calls its lazyLoad.
 */
package com.mia.miababy.module.product.brand;

import com.mia.commons.widget.PageLoadingView;

final class MaterialErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final BrandMaterialFragment.MaterialAdapter adapter;

    MaterialErrorRefreshListener(BrandMaterialFragment.MaterialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onErrorRefreshClick() {
        adapter.fragment.lazyLoad();
    }
}
