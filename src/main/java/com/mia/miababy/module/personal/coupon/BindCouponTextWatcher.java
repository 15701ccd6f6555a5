/*
 * Implements TextWatcher with all three callbacks empty, so attaching it to a field makes no
 * change to the activity when the text is edited.
 */
package com.mia.miababy.module.personal.coupon;

import android.text.Editable;
import android.text.TextWatcher;

final class BindCouponTextWatcher implements TextWatcher {
    final BindCouponActivity activity;

    BindCouponTextWatcher(BindCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

}
