/*
 * Dialog click listener that asks the held GouponClickBaseButton to claim its coupon through
 * getCoupon, whichever button index arrives.
 */
package com.mia.miababy.module.couponcenter;

import android.content.DialogInterface;

final class CouponConfirmClickListener implements DialogInterface.OnClickListener {

    final GouponClickBaseButton button;

    CouponConfirmClickListener(GouponClickBaseButton button) {
        this.button = button;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.button.getCoupon();
    }
}
