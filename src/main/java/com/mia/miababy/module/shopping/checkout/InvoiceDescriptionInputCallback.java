/*
 * Handles the invoice-description request for InvoiceInputActivity. After the base handling, it
 * hides the progress indicator when the request starts. On success it shows the returned
 * description in the activity's description view.
 */
package com.mia.miababy.module.shopping.checkout;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.InvoiceDescription;
import com.mia.miababy.model.InvoiceDescriptionContent;

final class InvoiceDescriptionInputCallback extends ApiCallbacks.ResponseCallback<InvoiceDescription> {
    final InvoiceInputActivity activity;

    InvoiceDescriptionInputCallback(InvoiceInputActivity invoiceInputActivity) {
        this.activity = invoiceInputActivity;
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
        // When content is missing or the description is empty, the description view keeps its
        // current text.
        if (invoiceDescriptionContent != null && !TextUtils.isEmpty(invoiceDescriptionContent.show_invoice_desc)) {
            this.activity.descriptionView.setText(invoiceDescriptionContent.show_invoice_desc);
        }
    }
}
