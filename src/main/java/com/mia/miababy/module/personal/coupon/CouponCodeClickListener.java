/*
 * Click handler that opens a CouponShareDialog for the CouponView's coupon code. The click does
 * nothing when there is no coupon or its code is empty.
 */
package com.mia.miababy.module.personal.coupon;

import android.text.TextUtils;
import android.view.View;

final class CouponCodeClickListener implements View.OnClickListener {
    final CouponView view;

    CouponCodeClickListener(CouponView couponView) {
        this.view = couponView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.view.coupon != null && !TextUtils.isEmpty(this.view.coupon.code)) {
            CouponShareDialog couponShareDialog = new CouponShareDialog(this.view.context);
            couponShareDialog.show();
            couponShareDialog.setCouponId(this.view.coupon.code);
        }
    }
}
