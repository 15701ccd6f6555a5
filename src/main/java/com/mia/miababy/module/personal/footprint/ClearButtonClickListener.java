/*
 * Shows a confirmation dialog when the history screen's clear button is tapped. Only the positive
 * button, wired to ClearConfirmListener, leads to the actual wipe; the negative button has no
 * listener.
 */
package com.mia.miababy.module.personal.footprint;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class ClearButtonClickListener implements View.OnClickListener {
    final ProductBrowserHistoryActivity activity;

    ClearButtonClickListener(ProductBrowserHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
        dialog.setMessage(R.string.clear_all_product_history);
        // The dialog is passed along so the confirm handler can dismiss it itself.
        dialog.setPositiveButton(activity.getString(R.string.confirm), new ClearConfirmListener(activity, dialog));
        dialog.setNegativeButton(activity.getString(R.string.cancel), null);
        dialog.show();
    }
}
