package com.mia.miababy.module.plus.incomemanager;

/**
 * Posted by PlusTotalIncomeActivity.scrollToTop: moves the income list back to its first row once
 * the cleared list has been laid out.
 */
final class ScrollToTopTask implements Runnable {
    final PlusTotalIncomeActivity activity;

    ScrollToTopTask(PlusTotalIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.listView.setSelection(0);
    }
}
