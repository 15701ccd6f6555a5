/*
 * Watches the invoice input field. It enables the header's right button only while there is text,
 * and it keeps the input to 20 characters, showing a notice when text is cut.
 */
package com.mia.miababy.module.shopping.checkout;

import android.text.Editable;
import android.text.TextWatcher;

final class InvoiceTextWatcher implements TextWatcher {
    final InvoiceInputActivity activity;

    InvoiceTextWatcher(InvoiceInputActivity invoiceInputActivity) {
        this.activity = invoiceInputActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        int length = text.length();
        // Any non-empty text enables the right button; empty text disables it.
        if (length > 0) {
            this.activity.mHeader.getRightButton().setEnabled(true);
            // A 25-character paste is cut to its first 20 characters, and the cursor goes to
            // position 20. The setText call fires this watcher again with length 20, and that pass
            // only enables the button.
            if (length > 20) {
                this.activity.inputEdit.setText(text.substring(0, 20));
                this.activity.inputEdit.setSelection(20);
                InvoiceInputActivity.showMaxInputTips(this.activity);
                return;
            }
            return;
        }
        this.activity.mHeader.getRightButton().setEnabled(false);
    }
}
