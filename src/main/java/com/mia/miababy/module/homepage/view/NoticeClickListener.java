/*
 * Click handler for a notice line in HomeChannelNoticeView. At click time it reads whichever
 * notice the SwitcherTextView currently holds and opens that notice's content_url through
 * ActivityLauncher.openUrl.
 */
package com.mia.miababy.module.homepage.view;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class NoticeClickListener implements View.OnClickListener {
    final HomeChannelNoticeView.SwitcherTextView textView;
    final HomeChannelNoticeView noticeView;

    NoticeClickListener(HomeChannelNoticeView.SwitcherTextView switcherTextView, HomeChannelNoticeView noticeView) {
        this.textView = switcherTextView;
        this.noticeView = noticeView;
    }

    @Override
    public final void onClick(View view) {
        // Clicks before any notice has been set on the text view do nothing.
        if (this.textView.notice != null) {
            ActivityLauncher.openUrl(this.textView.getContext(), this.textView.notice.content_url);
        }
    }
}
