/*
 * Runnable that hides a GrouponNoticeView through its static hideNotice method.
 */
package com.mia.miababy.module.groupon.home;

final class GrouponNoticeHideRunnable implements Runnable {
    final GrouponNoticeView noticeView;

    GrouponNoticeHideRunnable(GrouponNoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public final void run() {
        GrouponNoticeView.hideNotice(noticeView);
    }
}
