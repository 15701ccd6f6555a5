/*
 * Receives the brand shop's category list, passes it to showCategories and then calls applyColors.
 * It is started from BrandShopDetailCallback once the detail has loaded. Any failure or alert puts
 * the main page loading view into its network error state, whatever content is already shown.
 */
package com.mia.miababy.module.brandshop;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BrandShopCategoryDTO;

final class CategoryCallback extends ApiCallbacks.ResponseCallback {
    final BrandShopDetailActivity activity;

    CategoryCallback(BrandShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        BrandShopCategoryDTO brandShopCategoryDTO = (BrandShopCategoryDTO) baseDTO;
        // showCategories runs before applyColors, so the colors are applied after the categories
        // have been handed over.
        BrandShopDetailActivity.showCategories(this.activity, brandShopCategoryDTO.content.category);
        BrandShopDetailActivity.applyColors(this.activity);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        this.activity.mPageLoadingView.showNetworkError();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        onError(null);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
