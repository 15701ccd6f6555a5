package com.mia.miababy.module.account.bind;

import android.content.DialogInterface;

import com.mia.miababy.model.MYUser;

/**
 * The bind-success dialog's button signs the new user in.
 */
final class OldAccountBindSuccessListener implements DialogInterface.OnClickListener {
    final BindOldAccountActivity activity;
    final MYUser user;

    OldAccountBindSuccessListener(BindOldAccountActivity activity, MYUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.onBindSuccess(this.user);
    }
}
