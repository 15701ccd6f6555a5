/*
 * Long-press handler for a cart row that shows a two-entry menu dialog. The chosen entry is
 * handled by CartRowMenuClickListener, which reads the adapter, the row and the flag back from
 * this listener.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class CartRowLongClickListener implements View.OnLongClickListener {

    final CartListAdapter adapter;

    final MYCartRow row;
    final boolean fromInvalid;

    CartRowLongClickListener(CartListAdapter adapter, MYCartRow row, boolean fromInvalid) {
        this.adapter = adapter;
        this.row = row;
        this.fromInvalid = fromInvalid;
    }

    @Override
    public boolean onLongClick(View v) {
        // The entry order matters: index 0 is collect and index 1 is delete, matching the which
        // values checked in CartRowMenuClickListener.
        String gridItem[] = {"移入收藏", "删除"};
        MYAlertDialog alertDialog = new MYAlertDialog(adapter.context);
        alertDialog.setHidePositiveButton()
                .setItems(gridItem, new CartRowMenuClickListener(this));
        alertDialog.show();
        // Returning true consumes the long press, so Android does not also deliver a normal click.
        return true;
    }
}
