/*
 * Dialog click listener that keeps a GouponClickBaseButton reference; its onClick body is empty,
 * so this button triggers no coupon action.
 */
package com.mia.miababy.module.couponcenter;

import android.content.DialogInterface;

final class CouponCancelClickListener implements DialogInterface.OnClickListener {

    final GouponClickBaseButton button;

    CouponCancelClickListener(GouponClickBaseButton button) {
        this.button = button;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
