/*
 * Click handler with an empty body. It is set on the date picker's container so that clicks there
 * do nothing.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final DatePickerLayoutListener layoutListener;

    NoOpClickListener(DatePickerLayoutListener datePickerLayoutListener) {
        this.layoutListener = datePickerLayoutListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
