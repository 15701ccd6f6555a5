/*
 * Applies one page of a category's coupon list to CouponPageFragment and remembers which page was
 * requested. Page 1 replaces the list, later pages append, and an empty later page sets noMoreData
 * so CouponLoadMoreListener stops asking. After each success nextPage becomes requestedPage + 1
 * and the adapter redraws.
 */
package com.mia.miababy.module.couponcenter.page;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponCenterCategoryListDTO;

final class CouponListCallback extends ApiCallbacks.ResponseCallback {

    final CouponPageFragment fragment;
    final int requestedPage;

    CouponListCallback(CouponPageFragment fragment, int requestedPage) {
        this.fragment = fragment;
        this.requestedPage = requestedPage;
    }

    public final void onStart() {
        super.onStart();
        // Clears both flags as the request starts. While coupons is empty and both flags are
        // false, onBindViewHolder shows the empty state instead of the spinner.
        this.fragment.loading = false;
        this.fragment.hasLoaded = false;
    }

    public final void onData(BaseDTO baseDTO) {
        CouponCenterCategoryListDTO couponCenterCategoryListDTO = (CouponCenterCategoryListDTO) baseDTO;
        super.onData(couponCenterCategoryListDTO);
        if (this.requestedPage == 1) {
            this.fragment.coupons.clear();
        }
        // An empty first page leaves the list empty without setting noMoreData, so the adapter's
        // single placeholder row is shown.
        if (couponCenterCategoryListDTO.content.coupon_list == null || couponCenterCategoryListDTO.content.coupon_list.isEmpty()) {
            if (this.requestedPage != 1) {
                this.fragment.noMoreData = true;
            }
        } else {
            this.fragment.coupons.addAll(couponCenterCategoryListDTO.content.coupon_list);
        }
        // Advances even when the page was empty; for example, requestedPage 3 sets nextPage to 4.
        this.fragment.nextPage = this.requestedPage + 1;
        this.fragment.adapter.notifyDataSetChanged();
    }

    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // Shows the error view only when nothing is displayed, so a failed later page keeps the
        // coupons already loaded.
        if (this.fragment.loadingView != null && this.fragment.coupons.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        }
    }
}
