/*
 * Loads the coupon list for BrandDetailNewHeaderView: it replaces header.coupons with the
 * response's coupon_lists and then asks the header to redraw them.
 */
package com.mia.miababy.module.product.brand;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReceiveCouponList;

final class NewHeaderCouponCallback extends ApiCallbacks.ResponseCallback {
    final BrandDetailNewHeaderView header;

    NewHeaderCouponCallback(BrandDetailNewHeaderView header) {
        this.header = header;
    }

    @Override
    public final void onData(BaseDTO data) {
        ReceiveCouponList receiveCouponList = (ReceiveCouponList) data;
        super.onData(receiveCouponList);
        // When content or coupon_lists is null, the previous coupons are kept, but updateCoupons
        // still runs.
        if (receiveCouponList.content != null && receiveCouponList.content.coupon_lists != null) {
            header.coupons.clear();
            header.coupons.addAll(receiveCouponList.content.coupon_lists);
        }

        header.updateCoupons();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
