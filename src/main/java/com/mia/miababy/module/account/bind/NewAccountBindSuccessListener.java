package com.mia.miababy.module.account.bind;

import android.content.DialogInterface;

import com.mia.miababy.model.MYUser;

/**
 * The bind-success dialog's button signs the new user in.
 */
final class NewAccountBindSuccessListener implements DialogInterface.OnClickListener {
    final BindNewAccountActivity activity;
    final MYUser user;

    NewAccountBindSuccessListener(BindNewAccountActivity activity, MYUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.onBindSuccess(this.user);
    }
}
