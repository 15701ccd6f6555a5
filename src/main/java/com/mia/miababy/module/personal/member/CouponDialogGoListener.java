/*
 * Dialog button handler that opens the member instruction screen from the item's view context,
 * passing 1 as that screen's argument.
 */
package com.mia.miababy.module.personal.member;

import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityLauncher;

final class CouponDialogGoListener implements DialogInterface.OnClickListener {
    final MemberMiBeanCouponProgressItem item;

    CouponDialogGoListener(MemberMiBeanCouponProgressItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityLauncher.openMemberInstruction(this.item.getContext(), 1);
    }
}
