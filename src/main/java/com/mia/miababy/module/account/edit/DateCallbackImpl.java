package com.mia.miababy.module.account.edit;

/**
 * Puts the picked birthday into ModifyUserInfoActivity's birthday field.
 */
final class DateCallbackImpl implements DateCallback {
    final ModifyUserInfoActivity activity;

    DateCallbackImpl(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSelected(String date) {
        activity.birthdayEdit.setEditTextContent(date);
    }
}
