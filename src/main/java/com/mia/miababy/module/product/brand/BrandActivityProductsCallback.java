package com.mia.miababy.module.product.brand;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MoreActivitiesProductDTO;

/**
 * Appends a page of extra products into the fragment's main product list.
 */
final class BrandActivityProductsCallback extends ApiCallbacks.ResponseCallback {
    final BrandDetailFragment fragment;
    final int pageNumber;

    BrandActivityProductsCallback(BrandDetailFragment fragment, int pageNumber) {
        this.fragment = fragment;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        MoreActivitiesProductDTO moreActivitiesProductDTO = (MoreActivitiesProductDTO)baseDTO;
        super.onData(moreActivitiesProductDTO);
        if (moreActivitiesProductDTO.content != null && moreActivitiesProductDTO.content.items != null
                && !moreActivitiesProductDTO.content.items.isEmpty()) {
            // Only moreProducts is cleared on page 1; items are added to products, which is not
            // cleared.
            if (this.pageNumber == 1)
                fragment.moreProducts.clear();
            // Page advances only on non-empty data.
            fragment.page = 1 + this.pageNumber;
            fragment.pendingFilter = false;
            fragment.products.addAll(moreActivitiesProductDTO.content.items);
            fragment.adapter.notifyDataSetChanged();
            return;
        }
        // An empty or null result sets pendingFilter, which stops BrandLoadMoreListener from
        // requesting more.
        fragment.pendingFilter = true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.filterLoading = false;
    }
}
