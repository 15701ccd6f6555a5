package com.mia.miababy.module.taskcenter.welfare;

import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * Dialog button that opens the member instruction page, passing 1, with the item's context.
 */
final class GetMibeanClickListener implements DialogInterface.OnClickListener {

    final WelfareMiBeanCouponProgressItem item;

    GetMibeanClickListener(WelfareMiBeanCouponProgressItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityLauncher.openMemberInstruction(this.item.getContext(), 1);
    }

}
