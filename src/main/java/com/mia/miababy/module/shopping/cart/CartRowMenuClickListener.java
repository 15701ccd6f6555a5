/*
 * Turns the chosen long-press menu entry into a CartRequests call, using the row, the adapter's
 * listener and the flag stored on the parent listener.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

import com.mia.miababy.model.MYCartRow;

final class CartRowMenuClickListener implements DialogInterface.OnClickListener {

    final CartRowLongClickListener parentListener;

    CartRowMenuClickListener(CartRowLongClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final CartListAdapter adapter = parentListener.adapter;
        final MYCartRow row = parentListener.row;
        boolean fromInvalid = parentListener.fromInvalid;

        // Index 0 collects the row and passes the flag along. Index 1 deletes the row; when the
        // flag is true, which the adapter sets only for the add-price view, deletion goes through
        // updateQuantity instead of deleteItem. Any other index does nothing.
        if (which == 0) {
            CartRequests.collectItem(row, adapter.listener, fromInvalid);
        }
        else if (which == 1) {
            if (fromInvalid) {
                CartRequests.updateQuantity(row, adapter.listener);
            }
            else {
                CartRequests.deleteItem(adapter.context, row, adapter.listener);
            }
        }
    }
}
