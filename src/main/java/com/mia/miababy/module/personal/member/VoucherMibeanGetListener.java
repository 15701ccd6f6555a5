package com.mia.miababy.module.personal.member;

import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * Dialog button handler that opens the member instruction screen with argument 1.
 */
final class VoucherMibeanGetListener implements DialogInterface.OnClickListener {
    final MemberVoucherItem item;

    VoucherMibeanGetListener(MemberVoucherItem memberVoucherItem) {
        this.item = memberVoucherItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityLauncher.openMemberInstruction(this.item.getContext(), 1);
    }
}
