/*
 * Handles the coupon-list reply for the older brand detail screen. It refills the activity's
 * coupon list, shows or hides the more-arrow and the divider, then refreshes the adapter.
 */
package com.mia.miababy.module.product.brand;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReceiveCouponList;

final class BrandCouponListCallback extends ApiCallbacks.ResponseCallback {
    final BrandDetailActivityOld activity;

    BrandCouponListCallback(BrandDetailActivityOld brandDetailActivityOld) {
        this.activity = brandDetailActivityOld;
    }

    /**
     * Returning false tells the base callback not to show an error for a failed coupon request.
     */
    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        ReceiveCouponList receiveCouponList = (ReceiveCouponList)baseDTO;
        super.onData(receiveCouponList);
        // The list is cleared first, so a reply with no content leaves it empty rather than stale.
        this.activity.couponList.clear();
        if (receiveCouponList.content != null && receiveCouponList.content.coupon_lists != null) {
            this.activity.couponList.addAll(receiveCouponList.content.coupon_lists);
        }
        BrandDetailActivityOld brandDetailActivityOld = this.activity;
        boolean flag;

        // The arrow shows only when there are three or more coupons; with two coupons, flag is
        // true and the arrow is hidden.
        if (!brandDetailActivityOld.couponList.isEmpty() && activity.couponList.size() > 2)
            flag = false;
        else
            flag = true;
        if (flag)
            this.activity.couponMoreArrow.setVisibility(8);
        else
            this.activity.couponMoreArrow.setVisibility(0);
        // 8 is View.GONE and 0 is View.VISIBLE, so the divider shows whenever at least one coupon
        // exists.
        this.activity.couponMoreDivider.setVisibility(this.activity.couponList.isEmpty() ? 8 : 0);
        this.activity.requestAdapter.notifyDataSetChanged();
        return;
    }
}
