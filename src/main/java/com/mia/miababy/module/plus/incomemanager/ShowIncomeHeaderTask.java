package com.mia.miababy.module.plus.incomemanager;

import android.view.View;

/**
 * Posted 100 ms after the filter panel was first laid out invisible: now that its content can be
 * measured, it is placed below the header and shown.
 */
final class ShowIncomeHeaderTask implements Runnable {
    final PlusTotalIncomeActivity activity;

    ShowIncomeHeaderTask(PlusTotalIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.screenView.render(this.activity.computeScreenHeight());
        this.activity.screenView.setVisibility(View.VISIBLE);
    }
}
