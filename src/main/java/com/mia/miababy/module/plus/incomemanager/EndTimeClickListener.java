/*
 * Tapping the end-date label sets totalMode to true, so that picker scroll updates go to the end
 * label. It then asks the top view to refresh how its two labels show the selection.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.view.View;

final class EndTimeClickListener implements View.OnClickListener {
    final DatePickerLayoutListener layoutListener;

    EndTimeClickListener(DatePickerLayoutListener datePickerLayoutListener) {
        this.layoutListener = datePickerLayoutListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.layoutListener.topView.totalMode = true;
        this.layoutListener.topView.refreshModeSelection();
    }
}
