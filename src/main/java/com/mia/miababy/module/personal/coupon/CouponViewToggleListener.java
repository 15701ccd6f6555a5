/*
 * Click handler that asks the CouponView to verify its coupon, but only while the view's enabled
 * flag is false. Clicks on an enabled view are ignored.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;

final class CouponViewToggleListener implements View.OnClickListener {
    final CouponView view;

    CouponViewToggleListener(CouponView couponView) {
        this.view = couponView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (!this.view.enabled) {
            this.view.verifyCoupon();
        }
    }
}
