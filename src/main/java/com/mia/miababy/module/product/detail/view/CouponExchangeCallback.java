/*
 * Response callback for a member coupon exchange request that shows a toast on success and
 * dismisses the progress dialog handed to it. The toast uses the server's msg when present and
 * falls back to the local coupon success string otherwise, so an empty msg shows the bundled text.
 */
package com.mia.miababy.module.product.detail.view;

import android.text.TextUtils;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberExchangeDTO;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;

final class CouponExchangeCallback extends ApiCallbacks.ResponseCallback<MemberExchangeDTO> {
    final ProductDetailCouponItemView couponView;
    final MYProgressDialog progressDialog;

    CouponExchangeCallback(ProductDetailCouponItemView couponView, MYProgressDialog progressDialog) {
        super();
        this.couponView = couponView;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        AppUtils.showToast(TextUtils.isEmpty(dto.msg) ? ResourceStrings.getString(R.string.product_detail_coupon_receive_success) : dto.msg);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // super.onStart runs first so the base callback keeps its own handling, and the dialog is
        // dismissed afterwards.
        progressDialog.dismiss();
    }
}
