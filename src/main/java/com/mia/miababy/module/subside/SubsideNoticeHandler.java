/*
 * Rotates notices on the switcher view: each message shows the notice at index modulo the list
 * size, then, when more than one notice exists, advances index and reposts itself after the
 * interval.
 */
package com.mia.miababy.module.subside;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.model.SubsideBuyUserInfo;

final class SubsideNoticeHandler extends Handler {
    SubsideNoticeHandler(SubsideNoticeSwitcherView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // For example, with three notices index 4 shows notice 1; notices must be non-empty here.
        int i = view.index % view.notices.size();
        SubsideBuyUserInfo notice = view.notices.get(i);
        ((SubsideNoticeSwitcherItemView) (view.index != 0 ? view.getNextView() : view.getChildAt(1))).setData(notice);
        // the first notice is shown directly, later ones switch with animation
        if(view.index != 0) {
            view.restoreAnimations();
            view.showNext();
        } else {
            view.setDisplayedChild(1);
        }
        if(view.notices.size() <= 1) {
            return;
        }
        view.index = view.index + 1;
        view.handler.sendEmptyMessageDelayed(0, view.interval);
    }

    final SubsideNoticeSwitcherView view;
}
