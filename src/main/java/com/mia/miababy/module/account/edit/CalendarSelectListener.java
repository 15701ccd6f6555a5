/*
 * Receives day changes from the date picker's calendar view on the due-date screen; its callback
 * body is empty, so those selections change nothing.
 */
package com.mia.miababy.module.account.edit;

import android.widget.CalendarView;

final class CalendarSelectListener implements CalendarView.OnDateChangeListener {

    final SettingDueDateActivity activity;

    CalendarSelectListener(SettingDueDateActivity watchListener) {
        this.activity = watchListener;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int day) {
    }

}
