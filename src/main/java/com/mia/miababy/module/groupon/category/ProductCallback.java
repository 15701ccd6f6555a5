/*
 * Applies a product page response to the fragment. Page 1 replaces the adapter's data, and later
 * pages append only products whose id is not already listed. On data it stores the requested
 * category and the next page, and updates noMoreData according to whether the page was empty. When
 * nothing is listed, it shows the header or the empty state. onStart clears the loading flag and
 * ends the refresh, load-more and progress indicators.
 */
package com.mia.miababy.module.groupon.category;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponCategoryProductDto;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class ProductCallback extends ApiCallbacks.ResponseCallback {
    private final GrouponCategoryFragment fragment;
    /**
     * The page number this request was made for.
     */
    private final int position;
    private final String categoryId;

    ProductCallback(GrouponCategoryFragment fragment, int position, String categoryId) {
        this.fragment = fragment;
        this.position = position;
        this.categoryId = categoryId;
    }

    @Override
    public final void onData(BaseDTO data) {
        GrouponCategoryProductDto dto = (GrouponCategoryProductDto) data;
        // A missing or empty list ends paging: the next load-more request is ignored, and
        // load-more is disabled below.
        this.fragment.noMoreData = dto.getProductList() == null || dto.getProductList().isEmpty();

        List datalist;
        if (position == 1) {
            this.fragment.adapter.setNewData(dto.getProductList());
        } else {
            List oldData = this.fragment.adapter.getData();
            List tempList = dto.getProductList();
            if (oldData != null && tempList !=null) {
                datalist = new ArrayList<>();
                // Insertion-ordered set of the ids already listed; items with an empty id are
                // never added to it.
                Set<String> ids = new LinkedHashSet<>();
                for(int i = 0; i < oldData.size(); i++) {
                    String id = ((MYData) oldData.get(i)).getId();
                    if (!TextUtils.isEmpty(id)) {
                        ids.add(id);
                    }
                }
                // Example: with ids a and b already listed, a new page holding b, c, c and one
                // item without an id adds c and the id-less item. The second c is dropped because
                // each accepted id joins the set.
                for(int i = 0; i < tempList.size(); i++) {
                    MYData data1 = (MYData) tempList.get(i);
                    String id = data1.getId();
                    if (TextUtils.isEmpty(id)) {
                        datalist.add(data1);
                    } else if (!ids.contains(id)) {
                        ids.add(id);
                        datalist.add(data1);
                    }
                }
                ids.clear();
            } else {
                datalist = null;
            }
            this.fragment.adapter.addData(datalist);
        }

        // These are stored only here, so a tab switch takes effect and the page advances only
        // after that request's data arrives. A failed request leaves both unchanged, so a retry
        // asks for the same page.
        this.fragment.categoryId = categoryId;
        this.fragment.page = position + 1;

        // With no products listed, the header is shown together with the empty view only when the
        // banner header holds tabs or banners.
        if (this.fragment.adapter.getData().isEmpty()) {
            this.fragment.adapter.setHeaderAndEmpty(!this.fragment.bannerHeader.getDataIsEmpty());
            this.fragment.adapter.showHeaderView();
        } else {
            this.fragment.adapter.notifyDataSetChanged();
        }
        // Load-more stays enabled only while the last page returned was non-empty.
        this.fragment.adapter.setEnableLoadMore(!this.fragment.noMoreData);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);

        // The error view is shown only when the fragment's products list is empty.
        if (this.fragment.products.isEmpty()) {
            this.fragment.adapter.showErrorView();
        }

    }

    @Override
    public final void onAlert(BaseDTO data) {
        this.onError(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clearing loading here lets loadProducts accept the next request.
        this.fragment.loading = false;
        this.fragment.listView.refreshComplete();
        this.fragment.adapter.loadMoreComplete();
        this.fragment.hideProgress();
    }
}
