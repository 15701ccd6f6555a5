package com.mia.miababy.module.shopping.pay;

import android.view.View;

/**
 * Closes the coupon dialog; couponDialog must already exist when clicked.
 */
final class CouponDialogCloseListener implements View.OnClickListener {

    final PaySuccessActivity activity;

    CouponDialogCloseListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.couponDialog.dismiss();
    }

}
