/*
 * Reloads the brand fragment's products through lazyLoad whenever the selection bar reports a new
 * selection.
 */
package com.mia.miababy.module.product.brand;

import com.mia.miababy.module.search.SelectionBar;

final class BrandSelectionChangeListener implements SelectionBar.SelectionChangedListener {
    final BrandDetailFragment fragment;

    BrandSelectionChangeListener(BrandDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelectionChanged() {
        this.fragment.lazyLoad();
    }
}
