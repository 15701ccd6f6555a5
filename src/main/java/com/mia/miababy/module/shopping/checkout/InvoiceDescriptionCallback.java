/*
 * Handles the invoice-description request for InvoiceDescriptionActivity. After the base handling,
 * it hides the progress indicator when the request starts. On success it puts the returned
 * description into the activity's text view.
 */
package com.mia.miababy.module.shopping.checkout;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.InvoiceDescription;
import com.mia.miababy.model.InvoiceDescriptionContent;

final class InvoiceDescriptionCallback extends ApiCallbacks.ResponseCallback<InvoiceDescription> {
    final InvoiceDescriptionActivity activity;

    InvoiceDescriptionCallback(InvoiceDescriptionActivity invoiceDescriptionActivity) {
        this.activity = invoiceDescriptionActivity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        InvoiceDescriptionContent invoiceDescriptionContent = ((InvoiceDescription) baseDTO).content;
        // A null content or an empty show_invoice_desc leaves the text view showing whatever it
        // had before.
        if (invoiceDescriptionContent != null && !TextUtils.isEmpty(invoiceDescriptionContent.show_invoice_desc)) {
            this.activity.descriptionText.setText(invoiceDescriptionContent.show_invoice_desc);
        }
    }
}
