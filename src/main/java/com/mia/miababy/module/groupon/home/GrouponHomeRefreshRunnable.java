package com.mia.miababy.module.groupon.home;

/**
 * Posted runnable that passes control back to the fragment to schedule the notice.
 */
final class GrouponHomeRefreshRunnable implements Runnable {
    final GrouponHomeFragment fragment;

    GrouponHomeRefreshRunnable(GrouponHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        GrouponHomeFragment.scheduleNotice(fragment);
    }
}
