/*
 * Runs a fading notice ticker on its switcher view using two message codes. Any non-zero code
 * fades the switcher out over 250 ms and posts code 0 one second later. Code 0 fills a child with
 * the next notice, shows it, and while active posts code 1 after duration. All state lives in the
 * switcher's index, notices, active, duration and handler fields.
 */
package com.mia.miababy.module.groupon.home;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;

import com.mia.miababy.model.GrouponNoticeInfo;

final class GrouponHomeNoticeHandler extends Handler {

    final GrouponHomeNoticeSwitcherView switcherView;

    GrouponHomeNoticeHandler(GrouponHomeNoticeSwitcherView switcherView) {
        this.switcherView = switcherView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // Notices must be non-empty here. The modulo wraps the ever-growing counter, so index
            // 5 with 3 notices shows notice 2.
            int currentIndex = switcherView.index % switcherView.notices.size();
            GrouponNoticeInfo currentNoticeInfo = switcherView.notices.get(currentIndex);
            // At index 0, child 1 is filled and shown directly with no fade. Later passes fill the
            // switcher's next view and animate to it.
            GrouponHomeNoticeSwitcherItemView currentItemView = (GrouponHomeNoticeSwitcherItemView) (switcherView.index != 0 ? switcherView.getNextView() : switcherView.getChildAt(1));
            currentItemView.setData(currentNoticeInfo);
            if (switcherView.index != 0) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(switcherView, "alpha", 0f, 1f);
                anim.setDuration(250);
                anim.start();
                switcherView.showNext();
            } else {
                switcherView.setDisplayedChild(1);
            }
            // With a single notice it stays shown, index is not advanced and no further message is
            // posted.
            if (switcherView.notices.size() <= 1) {
                return;
            }
            switcherView.index++;
            if (switcherView.active) {
                switcherView.handler.sendEmptyMessageDelayed(1, switcherView.duration);
            }
        } else {
            //消失逻辑，透明度从1到0
            ObjectAnimator anim = ObjectAnimator.ofFloat(switcherView, "alpha", 1f, 0f);
            anim.setDuration(250);
            anim.start();
            switcherView.handler.sendEmptyMessageDelayed(0, 1000);
        }
    }
}
