/*
 * Applies one page of brand products to the fragment. A first-page reply resets the lists and the
 * filter views. Every reply advances pageIndex and appends products, and it may chain another
 * request. An empty reply switches the fragment to paging activity products from page 1. A failed
 * first page clears the lists and shows a network error. BrandLoadMoreListener reads the same
 * fragment fields to choose the next request.
 */
package com.mia.miababy.module.product.brand;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

final class BrandProductListCallback extends ApiCallbacks.ResponseCallback {
    final BrandDetailFragment fragment;
    /**
     * The page this request asked for; 1 or less marks a fresh load.
     */
    final int pageIndex;

    BrandProductListCallback(BrandDetailFragment brandDetailFragment, int pageIndex) {
        this.fragment = brandDetailFragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CategoryDto categoryDto = (CategoryDto)baseDTO;
        super.onData(categoryDto);
        this.fragment.content = categoryDto.content;
        // Page 1 or below starts over, so the old products and filter state are dropped.
        if (this.pageIndex <= 1) {
            this.fragment.products.clear();
            this.fragment.moreProducts.clear();
            ArrayList<CategoryDto.FilterButtonValue> filterValues = categoryDto.getFilterArray();
            if (filterValues != null && filterValues.size() != 0) {
                this.fragment.topCategoryPropertyView.setVisibility(View.VISIBLE);
            } else {
                this.fragment.topCategoryPropertyView.setVisibility(View.GONE);
                this.fragment.categoryPropertyView.setVisibility(View.GONE);
                if (this.fragment.loadingView != null)
                    this.fragment.loadingView.showEmpty();
            }
            this.fragment.categoryPropertyView.updateFilterValues(filterValues);
            if (this.fragment.categoryPropertyView.getShadowLayout().getVisibility() == View.VISIBLE)
                this.fragment.categoryPropertyView.getShadowLayout().setVisibility(View.GONE);
            this.fragment.selectionBar.setVisibility(categoryDto.content.product != null && !categoryDto.content.product.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // The next page to request; a reply for page 3 sets pageIndex to 4.
        this.fragment.pageIndex = 1 + this.pageIndex;
        if (categoryDto.content.product != null && !categoryDto.content.product.isEmpty()) {
            this.fragment.hasMore = false;
            this.fragment.products.addAll(categoryDto.content.product);
            // Passes the first two products to the activity once, guarded by initialized, and only
            // after page 1 brings at least two products.
            if ((this.fragment.initialized) && (this.pageIndex == 1) && (this.fragment.products.size() > 1)) {
                this.fragment.initialized = false;
                ((BrandDetailActivity)this.fragment.getActivity()).setProductInfos(this.fragment.products.get(0), this.fragment.products.get(1));
            }
            if (this.pageIndex == 1) {
                // A first page with fewer than 20 items loads the next page at once. A single
                // product first gets a blank MYProductInfo appended, so one product becomes two
                // entries.
                if (this.fragment.products.size() < 20) {
                    if (this.fragment.products.size() == 1)
                        this.fragment.products.add(new MYProductInfo());
                    this.fragment.loadData(this.fragment.pageIndex);
                }
            }
        } else {
            // With no products, the fragment switches to activity products from page 1; hasMore is
            // set true so later load-more calls page that feed.
            fragment.hasMore = true;
            fragment.pendingFilter = false;
            fragment.page = 1;
            BrandDetailFragment.loadActivityProducts(fragment, 1);
        }
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.updateCategoryVisibility();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the loading flag when the request starts, and shows the empty state while the
        // list is still empty.
        this.fragment.loading = false;
        if (this.fragment.products.isEmpty() && this.fragment.loadingView != null)
            this.fragment.loadingView.showEmpty();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        showErrorState();
    }

    private void showErrorState() {
        // Only a failed first page clears the list; when a later page fails, the items already
        // shown stay.
        if (this.pageIndex == 1) {
            fragment.products.clear();
            fragment.moreProducts.clear();
            fragment.adapter.notifyDataSetChanged();
            if (fragment.loadingView != null)
                fragment.loadingView.showNetworkError();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        showErrorState();
    }
}
