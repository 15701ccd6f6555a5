/*
 * Long-click handler for a favorited brand row that asks for confirmation before cancelling the
 * favorite; only the positive button acts, through BrandCancelDialogListener, and the negative
 * button has no listener.
 */
package com.mia.miababy.module.personal.favorite;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class BrandItemLongClickListener implements View.OnLongClickListener {
    final CollectBrandItem item;

    BrandItemLongClickListener(CollectBrandItem collectBrandItem) {
        this.item = collectBrandItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        MYAlertDialog confirmDialog = new MYAlertDialog(item.getContext(), R.string.cancel_collect);
        confirmDialog.setPositiveButton(R.string.confirm, new BrandCancelDialogListener(this));
        confirmDialog.setNegativeButton(R.string.cancel, null);
        confirmDialog.show();

        // Returning true consumes the long press.
        return true;
    }
}
