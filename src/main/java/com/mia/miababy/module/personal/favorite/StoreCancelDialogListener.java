/*
 * Positive-button handler for the store unfavorite dialog; confirming calls
 * CollectStoreItem.cancelCollect on the row held by the long-click listener.
 */
package com.mia.miababy.module.personal.favorite;

import android.content.DialogInterface;

final class StoreCancelDialogListener implements DialogInterface.OnClickListener {
    final StoreLongClickListener parent;

    StoreCancelDialogListener(StoreLongClickListener storeLongClickListener) {
        this.parent = storeLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CollectStoreItem.cancelCollect(parent.item);
    }
}
