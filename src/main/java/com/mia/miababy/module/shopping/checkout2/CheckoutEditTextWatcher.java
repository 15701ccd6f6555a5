/*
 * Text watcher for a checkout input row that shows the delete button only while the field holds
 * text. The before and on-change callbacks do nothing.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class CheckoutEditTextWatcher implements TextWatcher{

    final CheckoutEditTextItem item;

    CheckoutEditTextWatcher(CheckoutEditTextItem item) {
        this.item = item;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // TextUtils.isEmpty treats null and zero-length text alike, so clearing the field hides
        // the button again.
        this.item.deleteButton.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
