package com.mia.miababy.module.taskcenter.welfare;

import android.content.DialogInterface;

/**
 * Dialog button that sends the exchange request for the item.
 */
final class ExchangeConfirmClickListener implements DialogInterface.OnClickListener {

    final WelfareMiBeanCouponProgressItem item;

    ExchangeConfirmClickListener(WelfareMiBeanCouponProgressItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WelfareMiBeanCouponProgressItem.exchangeCoupon(this.item);
    }
}
