/*
 * Builds a row with a clear button that opens a confirm dialog: its cancel handler only closes the
 * dialog, and its confirm handler sends a delete for all rows. The listener and context fields are
 * read by DeleteAllCallback, which passes on the new cart or asks for a refresh.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

public final class InvalidClearItemView {
    /**
     * Must be set before confirming, or the cart update after deletion is skipped.
     */
    CartListAdapter.CartActionListener listener;
    Context context;
    private View rootView;
    private View clearButton;

    public final void setListener(CartListAdapter.CartActionListener listener) {
        this.listener = listener;
    }

    public InvalidClearItemView(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.cart_invalid_clear_item, null);

        this.clearButton = this.rootView.findViewById(R.id.textView);
        this.clearButton.setOnClickListener(new ClearButtonClickListener(this));
    }

    public final View getView() {
        return this.rootView;
    }

    void showClearConfirmDialog() {
        MYAlertDialog alertDialog = new MYAlertDialog(this.context, R.string.shopping_cart_clear_all_confirm);
        alertDialog.setNegativeButton(R.string.cancel, new ClearCancelListener(this));
        alertDialog.setPositiveButton(R.string.confirm, new ClearConfirmListener(this));
        alertDialog.show();
    }
}
