/*
 * Handles the navigation-tab request. On data it fills the banner header's tabs and banners and
 * marks navigation as loaded. On error it shows the error view only if no products exist yet.
 * onStart begins loading the current page of products.
 */
package com.mia.miababy.module.groupon.category;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponNavigationTabDTO;

final class NavigationCallback extends ApiCallbacks.ResponseCallback {
    private final GrouponCategoryFragment fragment;

    NavigationCallback(GrouponCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO data) {
        GrouponNavigationTabDTO dto = (GrouponNavigationTabDTO) data;
        // Null content leaves the header unchanged, but navLoaded is still set.
        if (dto.content != null) {
            this.fragment.bannerHeader.setData(dto.content.groupon_tab_list);
            this.fragment.bannerHeader.setBanners(dto.content.groupon_banner_list);
        }

        this.fragment.navLoaded = true;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (this.fragment.products.isEmpty()) {
            this.fragment.adapter.showErrorView();
        }
    }

    @Override
    public final void onAlert(BaseDTO data) {
        // An alert is handled as an error that has no error object.
        this.onError(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Loads products for the fragment's current categoryId and page, through the same loading
        // guard as every other product request.
        this.fragment.loadProducts(this.fragment.categoryId, this.fragment.page);
    }
}
