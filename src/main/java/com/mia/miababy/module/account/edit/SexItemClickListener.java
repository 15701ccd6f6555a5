package com.mia.miababy.module.account.edit;

import android.content.DialogInterface;

/**
 * The child's sex picked in CompleteUserIndoActivity's dialog.
 */
final class SexItemClickListener implements DialogInterface.OnClickListener {
    final CompleteUserIndoActivity activity;
    final String[] items;

    SexItemClickListener(CompleteUserIndoActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.onSexSelected(items[which]);
    }
}
