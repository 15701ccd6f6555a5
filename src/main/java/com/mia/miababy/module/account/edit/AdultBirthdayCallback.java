package com.mia.miababy.module.account.edit;

import com.mia.miababy.R;

/**
 * Shows the picked date in CompleteUserIndoActivity's adult birthday field.
 */
final class AdultBirthdayCallback implements DateCallback {
    final CompleteUserIndoActivity activity;

    AdultBirthdayCallback(CompleteUserIndoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSelected(String date) {
        activity.adultBirthdayView.setText(date);
        activity.adultBirthdayView.setTextColor(activity.getResources().getColor(R.color.my_text_color_33));
    }
}
