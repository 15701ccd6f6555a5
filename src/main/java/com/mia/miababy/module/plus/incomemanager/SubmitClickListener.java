/*
 * Confirms the date range chosen in the picker. It has the picker commit its current selection and
 * then compares the start and end label dates. On success it reports both labels to the top view's
 * listener, selects the third tab and closes the picker; otherwise it shows a toast and keeps the
 * picker open.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.view.View;

import com.mia.miababy.utils.AppUtils;

final class SubmitClickListener implements View.OnClickListener {
    final DatePickerLayoutListener layoutListener;

    SubmitClickListener(DatePickerLayoutListener datePickerLayoutListener) {
        this.layoutListener = datePickerLayoutListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The picker commits its current selection before the labels are read and compared.
        this.layoutListener.topView.pickerView.returnData();
        // Only a range whose start is not after its end is accepted
        if (PlusTotalIncomeTopView.parseDate(this.layoutListener.topView.leftLabel.getText().toString()) <= PlusTotalIncomeTopView.parseDate(this.layoutListener.topView.rightLabel.getText().toString())) {
            this.layoutListener.topView.listener.onDateChanged(this.layoutListener.topView.leftLabel.getText().toString(), this.layoutListener.topView.rightLabel.getText().toString());
            // Index 2 is the third tab; it is selected only after a valid range has been reported.
            this.layoutListener.topView.tabLayout.getTabAt(2).select();
            this.layoutListener.topView.pickerView.dismiss();
            return;
        }
        AppUtils.showToast("请选择正确的日期范围");
    }
}
