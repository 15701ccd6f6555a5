/*
 * Runnable that moves focus on the login fragment to the first field still needing input, then
 * calls KeyboardUtils.hideKeyboard.
 */
package com.mia.miababy.module.account.login;

import com.mia.miababy.utils.KeyboardUtils;

final class FocusInputRunnable implements Runnable {

    final LoginFragment fragment;

    FocusInputRunnable(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Both inputs are dereferenced below, so a null in either ends the run.
        if (this.fragment.passwordInput == null) return;
        if (this.fragment.accountInput == null) return;

        // An empty account field gets focus; otherwise focus goes to the password field.
        if (this.fragment.accountInput.getContent().isEmpty()) {
            this.fragment.accountInput.requestFocus();
        } else {
            this.fragment.passwordInput.requestFocus();
        }
        // Skipped when getActivity() returns null, since hideKeyboard needs the activity.
        if(null != fragment.getActivity()) KeyboardUtils.hideKeyboard(this.fragment.getActivity(), this.fragment.passwordInput);
    }
}
