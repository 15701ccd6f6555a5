/*
 * Drives the rotating notice line of HomeChannelNoticeView. Each message takes the notice at
 * currentIndex modulo the list size, puts it into a SwitcherTextView and displays it. The handler
 * re-posts itself only while there is more than one notice.
 */
package com.mia.miababy.module.homepage.view;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.dto.ChannelBannerDTO;

// Shows the next notice and schedules the following switch every three seconds.
final class NoticeHandler extends Handler {
    final HomeChannelNoticeView noticeView;

    NoticeHandler(HomeChannelNoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // The modulo wraps the ever-growing index; with 3 notices, indexes 0, 1, 2, 3, 4 show
        // notices 0, 1, 2, 0, 1. notices must be non-empty when a message arrives, or this throws
        // ArithmeticException.
        int index = this.noticeView.currentIndex % this.noticeView.notices.size();
        ChannelBannerDTO.NoticeInfo noticeInfo = this.noticeView.notices.get(index);
        ((HomeChannelNoticeView.SwitcherTextView) (this.noticeView.currentIndex != 0 ? this.noticeView.getNextView() : this.noticeView.getChildAt(1))).setNotice(noticeInfo);
        if (this.noticeView.currentIndex != 0) {
            this.noticeView.applyAnimations();
            this.noticeView.showNext();
        } else {
            this.noticeView.setDisplayedChild(1);
        }
        // A single notice is shown once, and no further switch is posted.
        if (this.noticeView.notices.size() <= 1) {
            return;
        }
        this.noticeView.currentIndex = this.noticeView.currentIndex + 1;
        this.noticeView.handler.sendEmptyMessageDelayed(0, 3000);
    }
}
