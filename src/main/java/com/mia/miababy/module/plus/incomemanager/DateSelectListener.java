/*
 * Copies the date currently scrolled to in the picker into one of the top view's two labels while
 * the wheel moves.
 */
package com.mia.miababy.module.plus.incomemanager;

import java.util.Date;

final class DateSelectListener implements com.bigkoo.pickerview.listener.OnTimeSelectChangeListener {
    final PlusTotalIncomeTopView topView;

    DateSelectListener(PlusTotalIncomeTopView plusTotalIncomeTopView) {
        this.topView = plusTotalIncomeTopView;
    }

    @Override // com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
    public final void onTimeSelectChanged(Date date) {
        // totalMode is set to true by tapping the end label, so the end label follows the wheel;
        // otherwise the start label does.
        if (this.topView.totalMode) {
            this.topView.rightLabel.setText(PlusTotalIncomeTopView.formatDate(date));
        } else {
            this.topView.leftLabel.setText(PlusTotalIncomeTopView.formatDate(date));
        }
    }
}
