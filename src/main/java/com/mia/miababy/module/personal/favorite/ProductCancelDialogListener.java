/*
 * Positive-button handler for the product unfavorite dialog: it passes the adapter's fragment and
 * the row's data to CollectFragment.cancelProductCollect.
 */
package com.mia.miababy.module.personal.favorite;

import android.content.DialogInterface;

import com.mia.miababy.model.MYProductInfo;

final class ProductCancelDialogListener implements DialogInterface.OnClickListener {
    final ProductCancelLongClickListener parent;

    ProductCancelDialogListener(ProductCancelLongClickListener productCancelLongClickListener) {
        this.parent = productCancelLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast throws if the row data is not a MYProductInfo.
        CollectFragment.cancelProductCollect(parent.adapter.fragment, (MYProductInfo) parent.data);
    }
}
