/*
 * Response callback for receiving coupons on the product detail page. On success it passes the
 * response content to the coupon item view's static showReceiveResult. Its onStart hook runs the
 * base handling and then dismisses the progress dialog it was given.
 */
package com.mia.miababy.module.product.detail.view;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductDetailReceiveCoupon;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class ReceiveCouponCallback extends ApiCallbacks.ResponseCallback<ProductDetailReceiveCoupon> {
    final ProductDetailCouponItemView couponView;
    final MYProgressDialog progressDialog;

    ReceiveCouponCallback(ProductDetailCouponItemView couponView, MYProgressDialog progressDialog) {
        super();
        this.couponView = couponView;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        ProductDetailReceiveCoupon coupons = (ProductDetailReceiveCoupon) dto;
        // A null response or null content skips the result display, so nothing is shown for an
        // empty reply.
        if(coupons != null && coupons.content != null) {
            ProductDetailCouponItemView.showReceiveResult(coupons.content);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        progressDialog.dismiss();
    }
}
