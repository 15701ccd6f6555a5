/*
 * Applies the date chosen in the record date picker. It formats the date, shows it, stores it as
 * recordDate, and refreshes the page so the standards are fetched again for the new date.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.mia.miababy.R;

final class DatePickListener implements DialogInterface.OnClickListener {
    final YuerGrowthAddRecordInfoActivity activity;
    final DatePicker datePicker;

    DatePickListener(YuerGrowthAddRecordInfoActivity a, DatePicker dp) {
        activity = a;
        datePicker = dp;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // DatePicker months are zero-based, so one is added; for example, a picker month of 2 is
        // formatted as month 3.
        String date = activity.getString(R.string.account_baby_info_baby_birthday_date, Integer.valueOf(datePicker.getYear()), Integer.valueOf(datePicker.getMonth() + 1), Integer.valueOf(datePicker.getDayOfMonth()));
        activity.dateText.setText(date);
        activity.recordDate = date;
        activity.refreshPage();
    }
}
