package com.mia.miababy.module.personal.member;

import android.content.DialogInterface;

final class ExchangeSuccessClickListener implements DialogInterface.OnClickListener {
    final MemberMibeanPlayItem item;

    ExchangeSuccessClickListener(MemberMibeanPlayItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the item reference is not used.
        dialog.dismiss();
    }
}
