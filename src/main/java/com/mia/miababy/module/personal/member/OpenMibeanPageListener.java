package com.mia.miababy.module.personal.member;

import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityLauncher;

final class OpenMibeanPageListener implements DialogInterface.OnClickListener {
    final MemberMibeanPlayItem item;

    OpenMibeanPageListener(MemberMibeanPlayItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Argument 1 selects the instruction page to open.
        ActivityLauncher.openMemberInstruction(this.item.getContext(), 1);
    }
}
