package com.mia.miababy.module.account.edit;

import com.mia.miababy.R;

/**
 * Shows the picked date in CompleteUserIndoActivity's child birthday field.
 */
final class ChildBirthdayCallback implements DateCallback {
    final CompleteUserIndoActivity activity;

    ChildBirthdayCallback(CompleteUserIndoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSelected(String date) {
        activity.childBirthdayView.setText(date);
        activity.childBirthdayView.setTextColor(activity.getResources().getColor(R.color.my_text_color_33));
    }
}
