/*
 * Dialog button handler that closes the item's tipDialog, taking the dialog from the item instead
 * of using the DialogInterface passed to onClick.
 */
package com.mia.miababy.module.personal.member;

import android.content.DialogInterface;

final class CouponDialogDismissListener implements DialogInterface.OnClickListener {
    final MemberMiBeanCouponProgressItem item;

    CouponDialogDismissListener(MemberMiBeanCouponProgressItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.item.tipDialog.dismiss();
    }
}
