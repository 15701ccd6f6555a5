package com.mia.miababy.module.funplay.actcute;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the price typed on the tag page, which the done button hands back.
 */
final class PriceTextWatcher implements TextWatcher {
    final MengTagActivity activity;

    PriceTextWatcher(MengTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.price = s.toString();
    }
}
