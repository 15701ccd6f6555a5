/*
 * Tapping the start-date label clears totalMode, so that picker scroll updates go to the start
 * label. It then asks the top view to refresh how its labels show the selection.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.view.View;

final class StartTimeClickListener implements View.OnClickListener {
    final DatePickerLayoutListener layoutListener;

    StartTimeClickListener(DatePickerLayoutListener datePickerLayoutListener) {
        this.layoutListener = datePickerLayoutListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.layoutListener.topView.totalMode = false;
        this.layoutListener.topView.refreshModeSelection();
    }
}
