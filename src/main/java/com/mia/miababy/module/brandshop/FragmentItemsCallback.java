/*
 * Fills BrandShopDetailFragment's product list from a category item response and refreshes its
 * adapter. Non-empty items replace fragment.items, followed by a FragmentLoadMoreItem that carries
 * moreUrl when one is given. A missing or empty list shows the empty state and leaves
 * fragment.items unchanged. A network error shows the fragment's error view, and its retry reloads
 * through FragmentRetryListener.
 */
package com.mia.miababy.module.brandshop;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BrandShopCategoryItemListDTO;

final class FragmentItemsCallback extends ApiCallbacks.ResponseCallback {
    final BrandShopDetailFragment fragment;

    FragmentItemsCallback(BrandShopDetailFragment brandShopDetailFragment) {
        this.fragment = brandShopDetailFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        BrandShopCategoryItemListDTO brandShopCategoryItemListDTO = (BrandShopCategoryItemListDTO) baseDTO;
        super.onData(brandShopCategoryItemListDTO);
        // All three checks must pass before the list is replaced; any null or empty result goes to
        // the empty view.
        if (brandShopCategoryItemListDTO.content != null && brandShopCategoryItemListDTO.content.items != null && !brandShopCategoryItemListDTO.content.items.isEmpty()) {
            this.fragment.items.clear();
            this.fragment.items.addAll(brandShopCategoryItemListDTO.content.items);
            if (!TextUtils.isEmpty(brandShopCategoryItemListDTO.content.moreUrl)) {
                BrandShopDetailFragment.FragmentLoadMoreItem loadMoreItem = this.fragment.new FragmentLoadMoreItem();
                loadMoreItem.moreUrl = brandShopCategoryItemListDTO.content.moreUrl;
                this.fragment.items.add(loadMoreItem);
            }
        } else {
            this.fragment.pageLoadingView.showEmpty();
        }
        // The adapter is notified on both paths, including the empty one where the list did not
        // change.
        this.fragment.itemAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onError(VolleyError volleyError) {
        this.fragment.pageLoadingView.showNetworkError();
    }

    @Override
    protected final boolean shouldShowError() {
        return true;
    }
}
