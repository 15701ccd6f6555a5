/*
 * Runnable that calls the static setNoticeVisible, passing whether the view's notice list still
 * has entries.
 */
package com.mia.miababy.module.groupon.home;

final class GrouponNoticeRefreshRunnable implements Runnable {
    final GrouponNoticeView noticeView;

    GrouponNoticeRefreshRunnable(GrouponNoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public final void run() {
        GrouponNoticeView.setNoticeVisible(this.noticeView, !noticeView.notices.isEmpty());
    }
}
