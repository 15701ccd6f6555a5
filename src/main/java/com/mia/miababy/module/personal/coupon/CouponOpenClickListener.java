/*
 * Click handler that opens the filtered product list for the CouponView's coupon, passing its
 * promotion id, strength and batch code with a true flag.
 */
package com.mia.miababy.module.personal.coupon;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class CouponOpenClickListener implements View.OnClickListener {
    final CouponView view;

    CouponOpenClickListener(CouponView couponView) {
        this.view = couponView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Only the coupon and its code are checked here; the promotion id, strength and batch code
        // are passed on as they are.
        if (this.view.coupon != null && !TextUtils.isEmpty(this.view.coupon.code)) {
            ActivityLauncher.openActivityProductListFiltered(this.view.getContext(), this.view.coupon.coupon_promotion_id, this.view.coupon.coupon_strength, this.view.coupon.coupon_batchcode, true);
        }
    }
}
