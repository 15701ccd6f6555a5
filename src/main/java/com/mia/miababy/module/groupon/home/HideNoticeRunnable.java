package com.mia.miababy.module.groupon.home;

/**
 * Posted runnable that passes control back to the fragment to schedule the notice.
 */
final class HideNoticeRunnable implements Runnable {
    final GrouponHomeFragment fragment;

    HideNoticeRunnable(GrouponHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideNotice();
    }
}
