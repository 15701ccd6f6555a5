package com.mia.miababy.module.taskcenter.welfare;

import android.content.DialogInterface;

/**
 * Dialog button that dismisses the item's own dialog.
 */
final class AlertConfirmClickListener implements DialogInterface.OnClickListener {
    final WelfareMiBeanCouponProgressItem item;

    AlertConfirmClickListener(WelfareMiBeanCouponProgressItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.item.useCouponDialog.dismiss();
    }
}
