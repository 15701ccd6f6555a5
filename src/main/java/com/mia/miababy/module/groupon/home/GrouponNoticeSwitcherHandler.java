/*
 * Drives the notice switcher's rotation. Each message puts the next notice into a child view and
 * shows it. While there are at least two notices, it schedules the next message after the
 * switcher's interval.
 */
package com.mia.miababy.module.groupon.home;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.model.GrouponNoticeInfo;

final class GrouponNoticeSwitcherHandler extends Handler {
    final GrouponNoticeSwitcherView switcherView;

    GrouponNoticeSwitcherHandler(GrouponNoticeSwitcherView switcherView) {
        this.switcherView = switcherView;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // The notices list must not be empty, or the modulo throws; with 3 notices the counter
        // values 0, 1, 2, 3 pick entries 0, 1, 2, 0.
        int index = switcherView.noticeIndex % switcherView.notices.size();
        GrouponNoticeInfo noticeInfo = switcherView.notices.get(index);
        GrouponNoticeSwitcherItemView itemView = (GrouponNoticeSwitcherItemView) (switcherView.noticeIndex != 0 ? switcherView.getNextView() : switcherView.getChildAt(1));
        itemView.setData(noticeInfo);

        // The very first notice goes into child 1 and is shown at once, without the switch
        // animation.
        if (switcherView.noticeIndex != 0) {
            switcherView.resetAnimations();
            switcherView.showNext();
        } else {
            switcherView.setDisplayedChild(1);
        }

        if (switcherView.notices.size() <= 1) {
            return;
        }

        switcherView.noticeIndex++;
        switcherView.handler.sendEmptyMessageDelayed(0, switcherView.intervalMillis);
    }
}
