/*
 * Dialog button handler that formats the date chosen in a DatePicker through a string resource and
 * shows it in the add-health screen's date field.
 */
package com.mia.miababy.module.sns.health;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.mia.miababy.R;

final class AddHealthBirthdayListener implements DialogInterface.OnClickListener {
    final AddHealthInfoActivity activity;
    final DatePicker picker;

    AddHealthBirthdayListener(AddHealthInfoActivity activity, DatePicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // DatePicker months are zero-based, so one is added; month index 0 with day 5 is passed as
        // month 1, day 5.
        String birthString = activity.getString(R.string.account_baby_info_baby_birthday_date,
                picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());

        // The text is only replaced when the resource produced a non-empty string.
        if(!TextUtils.isEmpty(birthString)) {
            activity.mDateTextView.setText(birthString);
        }
    }
}
