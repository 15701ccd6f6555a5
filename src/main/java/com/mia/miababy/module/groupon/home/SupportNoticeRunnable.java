/*
 * Wraps the notice view's showNextNotice call in a Runnable so it can be posted or scheduled.
 */
package com.mia.miababy.module.groupon.home;

final class SupportNoticeRunnable implements Runnable {
    final SupportNoticeView view;

    SupportNoticeRunnable(SupportNoticeView noticeView) { this.view = noticeView; }

    @Override
    public void run() {
        this.view.showNextNotice();
    }
}
