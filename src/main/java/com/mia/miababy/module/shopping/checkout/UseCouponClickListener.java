/*
 * A click listener that opens the manual coupon input of UseCouponActivity.
 */
package com.mia.miababy.module.shopping.checkout;

import android.view.View;

final class UseCouponClickListener implements View.OnClickListener {
    final UseCouponActivity activity;

    @Override
    public final void onClick(View view) {
        UseCouponActivity.openManualInput(this.activity);
    }

    UseCouponClickListener(UseCouponActivity useCouponActivity) {
        this.activity = useCouponActivity;
    }
}
