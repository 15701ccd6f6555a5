package com.mia.miababy.module.account.edit;

import android.content.DialogInterface;

import com.mia.miababy.R;

/**
 * Puts the picked option into the field its dialog was opened for: the status, else the child's
 * sex.
 */
final class OptionItemClickListener implements DialogInterface.OnClickListener {
    final ModifyUserInfoActivity activity;
    final int titleRes;
    final String[] items;

    OptionItemClickListener(ModifyUserInfoActivity activity, int titleRes, String[] items) {
        this.activity = activity;
        this.titleRes = titleRes;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (titleRes == R.string.user_status_title) {
            activity.setStatusValue(items[which]);
        } else {
            activity.setSexValue(items[which]);
        }
    }
}
