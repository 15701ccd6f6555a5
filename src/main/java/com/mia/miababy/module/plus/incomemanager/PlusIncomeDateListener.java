/*
 * Time-select listener for the income picker that only stores the top view it was built with.
 */
package com.mia.miababy.module.plus.incomemanager;

final class PlusIncomeDateListener implements com.bigkoo.pickerview.listener.OnTimeSelectListener {
    final PlusTotalIncomeTopView topView;

    PlusIncomeDateListener(PlusTotalIncomeTopView plusTotalIncomeTopView) {
        this.topView = plusTotalIncomeTopView;
    }
}
