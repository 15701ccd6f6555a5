/*
 * Loads the products of one category into the activity's shared category grid and caches the
 * resulting list under that category id. A non-empty response replaces the list and may append a
 * LoadMoreItem(0) that carries the more URL. An empty response adds a LoadMoreItem(1) and shows
 * the empty view. A failure leaves one LoadMoreItem(2) and the error view, and caches nothing.
 */
package com.mia.miababy.module.brandshop;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BrandShopCategoryItemListDTO;

import java.util.ArrayList;

final class CategoryItemsCallback extends ApiCallbacks.ResponseCallback {
    final BrandShopDetailActivity activity;
    final String categoryId;
    /**
     * This list belongs to this one request and becomes the cache entry for categoryId.
     */
    final ArrayList items;

    CategoryItemsCallback(BrandShopDetailActivity activity, ArrayList items, String categoryId) {
        this.activity = activity;
        this.items = items;
        this.categoryId = categoryId;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        BrandShopCategoryItemListDTO brandShopCategoryItemListDTO = (BrandShopCategoryItemListDTO) baseDTO;
        super.onData(brandShopCategoryItemListDTO);
        // Null content, a null item list and an empty item list all take the empty path.
        if (brandShopCategoryItemListDTO.content == null || brandShopCategoryItemListDTO.content.items == null || brandShopCategoryItemListDTO.content.items.isEmpty()) {
            this.items.add(this.activity.new LoadMoreItem(1));
            this.activity.categoryLoadingView.showEmpty();
        } else {
            // Clearing before adding keeps a repeated response from duplicating products in this
            // list.
            this.items.clear();
            this.items.addAll(brandShopCategoryItemListDTO.content.items);
            if (!TextUtils.isEmpty(brandShopCategoryItemListDTO.content.moreUrl)) {
                BrandShopDetailActivity.LoadMoreItem loadMoreItem = this.activity.new LoadMoreItem(0);
                loadMoreItem.moreUrl = brandShopCategoryItemListDTO.content.moreUrl;
                this.items.add(loadMoreItem);
            }
        }
        // categoryItems receives the elements, while the cache keeps the items list object itself.
        this.activity.categoryItems.clear();
        this.activity.categoryItems.addAll(this.items);
        this.activity.categoryItemsCache.put(this.categoryId, this.items);
        this.activity.categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The progress dialog is dismissed when the request starts, not when it finishes.
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // Nothing is cached on failure, so CategoryPageListener fetches this category again the
        // next time it is selected.
        this.activity.categoryItems.clear();
        this.activity.categoryItems.add(this.activity.new LoadMoreItem(2));
        this.activity.categoryLoadingView.showNetworkError();
        this.activity.categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // The base alert handling runs first, and then the same error path as a network failure.
        super.onAlert(baseDTO);
        onError(null);
    }

    @Override
    protected final boolean shouldShowError() {
        return true;
    }
}
