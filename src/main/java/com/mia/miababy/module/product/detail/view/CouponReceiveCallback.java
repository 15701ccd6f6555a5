/*
 * Response callback for a coupon receive request. onData reads the coupon DTO, shows the server
 * message or a local success string as a toast, and hands the received coupon info to the coupon
 * item view's static notifyCouponReceived. Its onStart hook also dismisses the progress dialog it
 * was given.
 */
package com.mia.miababy.module.product.detail.view;

import android.text.TextUtils;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponDTO;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;

final class CouponReceiveCallback extends ApiCallbacks.ResponseCallback {
    final ProductDetailCouponItemView couponView;
    final MYProgressDialog progressDialog;

    CouponReceiveCallback(ProductDetailCouponItemView couponView, MYProgressDialog progressDialog) {
        super();
        this.couponView = couponView;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onData(BaseDTO dto) {
        CouponDTO coupon = (CouponDTO) dto;
        // With no content there is no coupon info to pass on, so neither the toast nor the
        // notification happens.
        if(coupon.content == null) return;

        // An empty or null msg falls back to the bundled success string.
        AppUtils.showToast(TextUtils.isEmpty(coupon.msg) ? ResourceStrings.getString(R.string.product_detail_coupon_receive_success) : coupon.msg);

        MYCoupon couponInfo = coupon.content.coupon_info;
        ProductDetailCouponItemView.notifyCouponReceived(couponView, couponInfo);
    }

    @Override
    public final void onStart() {
        super.onStart();
        progressDialog.dismiss();
    }
}
