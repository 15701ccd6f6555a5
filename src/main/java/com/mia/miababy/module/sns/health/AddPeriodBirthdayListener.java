/*
 * Dialog button handler that formats the date chosen in a DatePicker through a string resource and
 * shows it in the add-period screen's date field.
 */
package com.mia.miababy.module.sns.health;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.mia.miababy.R;

final class AddPeriodBirthdayListener implements DialogInterface.OnClickListener {
    final AddPeriodInfoActivity activity;
    final DatePicker picker;

    AddPeriodBirthdayListener(AddPeriodInfoActivity activity, DatePicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The zero-based picker month gets one added; month index 11 is shown as month 12.
        String birthString = activity.getString(R.string.account_baby_info_baby_birthday_date,
                picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
        // Set without an emptiness check, unlike the add-health version.
        activity.mDateTextView.setText(birthString);
    }
}
