/*
 * A click listener that calls InvoiceInputActivity.saveInvoice for its activity when the view it
 * is set on is clicked.
 */
package com.mia.miababy.module.shopping.checkout;

import android.view.View;

final class InvoiceClearClickListener implements View.OnClickListener {
    final InvoiceInputActivity activity;

    InvoiceClearClickListener(InvoiceInputActivity invoiceInputActivity) {
        this.activity = invoiceInputActivity;
    }

    @Override
    public final void onClick(View view) {
        InvoiceInputActivity.saveInvoice(this.activity);
    }
}
