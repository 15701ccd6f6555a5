/*
 * Runnable whose only job is to call UserSpaceSubjectFragment.hideToast for the fragment it holds.
 */
package com.mia.miababy.module.personal.profile;

final class SubjectRefreshRunnable implements Runnable {
    final UserSpaceSubjectFragment fragment;

    SubjectRefreshRunnable(UserSpaceSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        UserSpaceSubjectFragment.hideToast(this.fragment);
    }
}
