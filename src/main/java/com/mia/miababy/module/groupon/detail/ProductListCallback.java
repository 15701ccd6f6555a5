/*
 * Handles one page of the groupon category product list for GrouponDetailProductListFragment. Page
 * 1 replaces the list and later pages append to it. The fragment's next page becomes this page
 * plus one. Errors and alerts show a network-error view only when nothing is listed yet.
 */
package com.mia.miababy.module.groupon.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponCategoryProductDto;
import com.mia.miababy.model.MYData;

final class ProductListCallback extends ApiCallbacks.ResponseCallback {

    final GrouponDetailProductListFragment fragment;
    final int pageIndex;

    ProductListCallback(GrouponDetailProductListFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onData(BaseDTO data) {
        GrouponCategoryProductDto product = (GrouponCategoryProductDto) data;
        super.onData(product);
        this.fragment.pageLoadingView.showContent();
        // True when this page returned no items. The load-more listener requests another page only
        // while it is false, so an empty page stops paging.
        this.fragment.loadMoreEnabled = product.content == null || product.content.groupon_item_list == null || product.content.groupon_item_list.isEmpty();
        if (this.pageIndex == 1) {
            this.fragment.productList.clear();
        }

        if (product.content != null && product.getProductList() != null) {
            this.fragment.productList.addAll(product.content.groupon_item_list);
        }

        if (this.pageIndex == 1 && this.fragment.productList.isEmpty()) {
            // An empty first page still gets one blank MYData entry, so the adapter has a single
            // row to render.
            this.fragment.productList.add(new MYData());
        }
        this.fragment.adapter.notifyDataSetChanged();

        // Derived from this callback's own page: a page-2 response makes the next request page 3.
        this.fragment.pageIndex = this.pageIndex + 1;
    }


    @Override
    public void onStart() {
        super.onStart();
        this.fragment.recyclerView.onRefreshComplete();
        GrouponDetailProductListFragment.clearLoading(this.fragment);
    }

    @Override
    public void onError(VolleyError error) {
        if (this.fragment.productList.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        }
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onAlert(BaseDTO data) {
        // Alerts are handled like errors, so an alert on an empty list also shows the
        // network-error view.
        this.onError(null);
    }
}
