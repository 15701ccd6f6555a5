package com.mia.miababy.module.sns.old;

/**
 * Runs once the list has laid out the subject: the list starts at its top.
 */
final class SubjectListPostRunnable implements Runnable {
    final SubjectInfoActivity activity;

    SubjectListPostRunnable(SubjectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.listView.getRefreshableView().setSelection(0);
    }
}
