/*
 * Runnable that gives the activity's user name field input focus.
 */
package com.mia.miababy.module.plus.withdrawcash;

// Moves the focus to the user name view
final class FocusUserNameRunnable implements Runnable {
    final BindBankCardActivity activity;

    FocusUserNameRunnable(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // requestFocus has no effect on a view that is not focusable, and on touch screens the
        // view must also be focusable in touch mode, so both flags are set first.
        activity.mUserNameView.setFocusable(true);
        activity.mUserNameView.setFocusableInTouchMode(true);
        activity.mUserNameView.requestFocus();
    }
}
