/*
 * Dialog button listener that copies the date chosen in a DatePicker into the birthday TextView,
 * formatted through a string resource.
 */
package com.mia.miababy.module.account.baby;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import com.mia.miababy.R;

final class DatePickedListener implements DialogInterface.OnClickListener {
    final HomeChannelBabyInfoActivity activity;
    final TextView birthdayView;
    final DatePicker picker;

    DatePickedListener(HomeChannelBabyInfoActivity activity, DatePicker picker, TextView birthdayView) {
        super();
        this.activity = activity;
        this.picker = picker;
        this.birthdayView = birthdayView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // DatePicker months count from zero, so one is added before formatting; picking the fifth
        // of March 2020 passes 2020, 3 and 5 to the format string.
        String date = this.activity.getString(R.string.account_baby_info_baby_birthday_date,
                new Object[]{Integer.valueOf(this.picker.getYear()), Integer.valueOf(this.picker.getMonth() + 1),
                        Integer.valueOf(this.picker.getDayOfMonth())});
        this.birthdayView.setText(date);
    }
}
