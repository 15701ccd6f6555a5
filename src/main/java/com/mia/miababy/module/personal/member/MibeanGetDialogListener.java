/*
 * Dialog button listener that calls exchangeCoupon on its MemberMibeanPlayItem, whichever button
 * index it receives.
 */
package com.mia.miababy.module.personal.member;

import android.content.DialogInterface;

final class MibeanGetDialogListener implements DialogInterface.OnClickListener {
    final MemberMibeanPlayItem item;

    MibeanGetDialogListener(MemberMibeanPlayItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        item.exchangeCoupon();
    }
}
