/*
 * Wipes the product browsing history once the user confirms, first emptying the activity's
 * in-memory list and redrawing, then deleting the stored records.
 */
package com.mia.miababy.module.personal.footprint;

import android.content.DialogInterface;

import com.mia.miababy.cache.BrowseHistoryPrefs;
import com.mia.miababy.provincedb.ProductHistoryStore;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class ClearConfirmListener implements DialogInterface.OnClickListener {
    final ProductBrowserHistoryActivity activity;
    final MYAlertDialog dialog;

    ClearConfirmListener(ProductBrowserHistoryActivity activity, MYAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.dismiss();
        // Nulling the list makes refreshList hand the adapter null, so getCount returns 0 and the
        // empty view shows.
        this.activity.histories = null;
        this.activity.adapter.notifyDataSetChanged();
        this.activity.refreshList();
        // Both the store and the preference-backed product history are cleared.
        ProductHistoryStore.clearAll();
        BrowseHistoryPrefs.clearProductHistory();
    }
}
