/*
 * Turns the date picked in a dialog's DatePicker into a formatted birthday string when the dialog
 * button is clicked. The string is stored on the guide activity and shown in its birthday view.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.mia.miababy.R;

final class BirthdayPickClickListener implements DialogInterface.OnClickListener {
    final SkinDiaryGuideActivity activity;
    final DatePicker picker;

    BirthdayPickClickListener(SkinDiaryGuideActivity skinDiaryGuideActivity, DatePicker datePicker) {
        this.activity = skinDiaryGuideActivity;
        this.picker = datePicker;
    }

    public void onClick(DialogInterface dialog, int which){
        int currentYear = this.picker.getYear();
        // DatePicker months are zero-based, so one is added; a picked March gives 3 rather than 2.
        int currentMonth = this.picker.getMonth() + 1;
        int currentDay = this.picker.getDayOfMonth();
        String birthday = this.activity.getString(R.string.account_baby_info_baby_birthday_date, currentYear, currentMonth, currentDay);
        this.activity.birthday = birthday;
        this.activity.mSkinDiaryBirthdayView.setText(birthday);
    }
}
