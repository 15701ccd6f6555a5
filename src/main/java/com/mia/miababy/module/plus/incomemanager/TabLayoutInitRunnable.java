/*
 * Deferred work that sets a margin of 15 on each side of the top view's tab strip through
 * TabLayoutUtils.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.mia.miababy.utils.TabLayoutUtils;

final class TabLayoutInitRunnable implements Runnable {
    final PlusTotalIncomeTopView topView;

    TabLayoutInitRunnable(PlusTotalIncomeTopView plusTotalIncomeTopView) {
        this.topView = plusTotalIncomeTopView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TabLayoutUtils.setTabStripMargins(this.topView.tabLayout, 15, 15);
    }
}
