package com.mia.miababy.module.product.brand;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class MaterialLoadMoreListener implements OnLoadMoreListener {
    final BrandMaterialFragment fragment;

    MaterialLoadMoreListener(BrandMaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // Once the fragment has flagged allLoaded, further load-more events do nothing.
        if (fragment.allLoaded) {
            return;
        }
        // fragment.page is the next page to fetch, which the request callback advances.
        fragment.loadPage(fragment.page);
    }
}
