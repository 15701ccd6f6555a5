/*
 * Response callback for the coupon center's list request that writes its results straight into
 * CouponCenterActivity's package-visible fields. On data it stores the lists and rule tips when
 * content is present, then always chains into requestCategoryList, so the category request follows
 * this one. On an alert it shows a network error only when no categories exist yet, and it ends
 * the pull-to-refresh.
 */
package com.mia.miababy.module.couponcenter;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponCenterflashSaleListDTO;

final class CouponCenterListCallback extends ApiCallbacks.ResponseCallback {

    final CouponCenterActivity activity;

    CouponCenterListCallback(CouponCenterActivity couponCenterActivity) {
        this.activity = couponCenterActivity;
    }

    public final void onStart() {
        super.onStart();
        this.activity.isLoading = false;
    }

    public final void onData(BaseDTO baseDTO) {
        CouponCenterflashSaleListDTO couponCenterflashSaleListDTO = (CouponCenterflashSaleListDTO) baseDTO;
        super.onData(couponCenterflashSaleListDTO);
        if (couponCenterflashSaleListDTO.content != null) {
            this.activity.centerLists = couponCenterflashSaleListDTO.content.lists;
            this.activity.headerView.setRule(couponCenterflashSaleListDTO.content.rule_tips);
        }
        // Runs even when content is null, so an empty list response does not skip the category
        // request.
        this.activity.requestCategoryList();
    }

    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        if (this.activity.categories.isEmpty()) {
            this.activity.loadingView.showNetworkError();
        }
        // Ends the refresh on every alert, whether or not the error view was shown.
        this.activity.refreshContainer.onRefreshComplete();
    }
}
