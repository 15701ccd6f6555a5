/*
 * Positive-button handler for the brand unfavorite dialog: confirming cancels the favorite of the
 * brand row held by the long-click listener that created it.
 */
package com.mia.miababy.module.personal.favorite;

import android.content.DialogInterface;

final class BrandCancelDialogListener implements DialogInterface.OnClickListener {
    final BrandItemLongClickListener parent;

    BrandCancelDialogListener(BrandItemLongClickListener brandItemLongClickListener) {
        this.parent = brandItemLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CollectBrandItem.cancelCollect(parent.item);
    }
}
