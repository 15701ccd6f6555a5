/*
 * Handles the coupon-list request for UseCouponActivity. It hides the progress indicator after the
 * base start handling. On success it stores the coupons and notice text and refreshes the list.
 */
package com.mia.miababy.module.shopping.checkout;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponList;

final class UseCouponCallback extends ApiCallbacks.ResponseCallback<CouponList> {
    final UseCouponActivity activity;

    UseCouponCallback(UseCouponActivity useCouponActivity) {
        this.activity = useCouponActivity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        CouponList couponList = (CouponList) baseDTO;
        super.onSuccess(couponList);
        // The list is refreshed for any non-null DTO, even when content is null; in that case the
        // coupons and footer text stay as they were.
        if (baseDTO != null) {
            if (couponList.content != null) {
                this.activity.coupons = couponList.content.coupon_lists;
                this.activity.footerTips.setText(couponList.content.notice);
            }
            UseCouponActivity.refreshList(this.activity);
        }
    }
}
