/*
 * Selects position 0 of the list's refreshable view when run. The list request listener posts it
 * when a page-1 reply arrives.
 */
package com.mia.miababy.module.plus.incomemanager;

final class PlusOnWayIncomeScrollToTopRunnable implements Runnable {
    final PlusOnWayIncomeListRequestListener listener;

    PlusOnWayIncomeScrollToTopRunnable(final PlusOnWayIncomeListRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.listView.getRefreshableView().setSelection(0);
    }
}
