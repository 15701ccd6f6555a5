/*
 * Each click builds a new ReceiptDialog for the invoice row's activity and stores it on the row as
 * typePicker. The dialog is then shown, filled from the row's subContent and wired to the row's
 * listener.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.view.View;

final class CheckoutInvoiceClickListener implements View.OnClickListener {

    final CheckoutInvoicetem invoiceItem;

    CheckoutInvoiceClickListener(CheckoutInvoicetem item) {
        super();
        this.invoiceItem = item;
    }

    @Override
    public final void onClick(View view) {
        this.invoiceItem.typePicker = new ReceiptDialog(invoiceItem.activity);
        this.invoiceItem.typePicker.show();
        this.invoiceItem.typePicker.bindInfo(this.invoiceItem.subContent);
        this.invoiceItem.typePicker.setListener(this.invoiceItem.listener);
    }
}
