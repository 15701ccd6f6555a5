/*
 * When the status popup is dismissed, clears the selected state of the status view's label so that
 * it stops looking active.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.widget.PopupWindow;

final class IncomeStatusDismissListener implements PopupWindow.OnDismissListener {
    final IncomeStatusView statusView;

    IncomeStatusDismissListener(IncomeStatusView incomeStatusView) {
        this.statusView = incomeStatusView;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.statusView.label.setSelected(false);
    }
}
