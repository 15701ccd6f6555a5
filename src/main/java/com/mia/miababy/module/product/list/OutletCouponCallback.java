package com.mia.miababy.module.product.list;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReceiveCouponList;

/**
 * Replaces the outlet's coupon list and updates the arrow and spacer.
 */
final class OutletCouponCallback extends ApiCallbacks.ResponseCallback {

    final OutletProductsActivity activity;

    OutletCouponCallback(OutletProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO dto) {
        super.onData(dto);

        ReceiveCouponList couponList = (ReceiveCouponList) dto;
        activity.couponList.clear();
        if(couponList.content != null && couponList.content.coupon_lists != null){
            activity.couponList.addAll(couponList.content.coupon_lists);
        }
        // The "more" arrow is shown only when there are more than two coupons.
        if(activity.couponList.isEmpty() || activity.couponList.size() <= 2) {
            activity.couponMoreArrow.setVisibility(View.GONE);
        }else{
            activity.couponMoreArrow.setVisibility(View.VISIBLE);
        }

        activity.spacer.setVisibility(activity.couponList.isEmpty() ? View.GONE : View.VISIBLE);

        activity.adapter.notifyDataSetChanged();
    }
}
