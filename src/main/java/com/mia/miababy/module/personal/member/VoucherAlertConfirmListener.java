package com.mia.miababy.module.personal.member;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the item's mibean dialog.
 */
final class VoucherAlertConfirmListener implements DialogInterface.OnClickListener {
    final MemberVoucherItem item;

    VoucherAlertConfirmListener(MemberVoucherItem memberVoucherItem) {
        this.item = memberVoucherItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.item.mibeanDialog.dismiss();
    }
}
