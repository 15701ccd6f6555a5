/*
 * Dialog button handler for an item that only closes the dialog. The stored item is not read here.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

final class ItemDialogDismissClickListener implements DialogInterface.OnClickListener {
    final PublishReputationItem item;

    ItemDialogDismissClickListener(PublishReputationItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
