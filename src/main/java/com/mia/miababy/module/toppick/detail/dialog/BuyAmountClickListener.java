/*
 * Turns a choice made in a list dialog into a purchase amount on ProductBuyAmountView, then has
 * the view refresh its state.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.content.DialogInterface;

final class BuyAmountClickListener implements DialogInterface.OnClickListener {
    final ProductBuyAmountView amountView;

    BuyAmountClickListener(ProductBuyAmountView amountView) {
        this.amountView = amountView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The choice index is an offset from minAmount: with minAmount 2, index 3 gives an amount
        // of 5.
        this.amountView.amount = this.amountView.minAmount + which;
        this.amountView.updateState();
    }
}
