/*
 * Reacts to the user changing the date picker on the due-date screen and writes the resulting due
 * date into the activity's shared calendar.
 */
package com.mia.miababy.module.account.edit;

import android.widget.DatePicker;

import java.util.Calendar;

final class DueDateChangeListener implements DatePicker.OnDateChangedListener {

    final SettingDueDateActivity activity;

    DueDateChangeListener(SettingDueDateActivity settingDueDateActivity) {
        this.activity = settingDueDateActivity;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        // In input mode the picked date is the due date itself; false keeps the activity from
        // pushing the same date back into the picker.
        if (this.activity.inputMode) {
            this.activity.dueDateCalendar.set(year, month, day);
            this.activity.applyInputMode(false);
        } else {
            // In calculate mode the picked date is the start of pregnancy, so 280 days are added,
            // e.g. 1 March becomes a 6 December due date.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);
            calendar.add(Calendar.DAY_OF_YEAR, 7 * 40);
            this.activity.dueDateCalendar.setTime(calendar.getTime());
            this.activity.applyCalculateMode(false);
        }

    }
}
