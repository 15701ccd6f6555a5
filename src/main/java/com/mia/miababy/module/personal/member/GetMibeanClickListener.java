package com.mia.miababy.module.personal.member;

import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityLauncher;

final class GetMibeanClickListener implements DialogInterface.OnClickListener {
    final MemberMibeanPlayItem item;

    GetMibeanClickListener(MemberMibeanPlayItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Argument 1 selects the instruction page to open.
        ActivityLauncher.openMemberInstruction(this.item.getContext(), 1);
    }
}
