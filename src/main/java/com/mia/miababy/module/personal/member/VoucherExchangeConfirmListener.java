package com.mia.miababy.module.personal.member;

import android.content.DialogInterface;

/**
 * Dialog button handler that hands the confirmed exchange to the item.
 */
final class VoucherExchangeConfirmListener implements DialogInterface.OnClickListener {
    final MemberVoucherItem item;

    VoucherExchangeConfirmListener(MemberVoucherItem memberVoucherItem) {
        this.item = memberVoucherItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MemberVoucherItem.exchangeCoupon(this.item);
    }
}
