/*
 * Positive-button handler for AddBabyInfoActivity's birthday picker: it reads the chosen date,
 * formats it with a string resource, and stores it in the activity's birthday field and label.
 */
package com.mia.miababy.module.account.baby;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.mia.miababy.R;

final class BirthdayPickerListener implements DialogInterface.OnClickListener {
    final AddBabyInfoActivity activity;
    final DatePicker datePicker;

    BirthdayPickerListener(AddBabyInfoActivity activity, DatePicker datePicker) {
        this.activity = activity;
        this.datePicker = datePicker;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final int year = this.datePicker.getYear();
        // DatePicker counts months from 0, so picking March gives 2, which becomes 3 before
        // formatting.
        final int month = this.datePicker.getMonth() + 1;
        final int day = this.datePicker.getDayOfMonth();
        this.activity.birthday = this.activity.getString(R.string.account_baby_info_baby_birthday_date, year, month, day);
        this.activity.birthdayView.setText(this.activity.birthday);
    }
}
