/*
 * Dialog button handler that starts the exchange request for the coupon progress item it was built
 * with, through the item's static requestExchange.
 */
package com.mia.miababy.module.personal.member;

import android.content.DialogInterface;

final class CouponDialogConfirmListener implements DialogInterface.OnClickListener {
    final MemberMiBeanCouponProgressItem item;

    CouponDialogConfirmListener(MemberMiBeanCouponProgressItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MemberMiBeanCouponProgressItem.requestExchange(this.item);
    }
}
