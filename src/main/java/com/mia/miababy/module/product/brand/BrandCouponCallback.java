/*
 * Handles the response to a coupon-receive request made for a BrandCouponView. On success it shows
 * the server's message as a toast, and on start it calls the view's static resetRequesting hook.
 */
package com.mia.miababy.module.product.brand;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductDetailReceiveCoupon;
import com.mia.miababy.utils.AppUtils;

final class BrandCouponCallback extends ApiCallbacks.ResponseCallback<ProductDetailReceiveCoupon> {
    final BrandCouponView view;

    BrandCouponCallback(BrandCouponView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        super.onSuccess(dto);
        final ProductDetailReceiveCoupon data = (ProductDetailReceiveCoupon) dto;
        // The toast is skipped when the response or its content is null.
        if (data != null && data.content != null) {
            AppUtils.showToast(data.content.message);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        BrandCouponView.resetRequesting(view);
    }
}
