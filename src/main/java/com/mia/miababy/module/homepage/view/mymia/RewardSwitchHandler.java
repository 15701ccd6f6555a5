/*
 * Drives the reward headline rotation. Each message shows the entry at currentIndex and, when the
 * list has more than one entry, schedules the next message 3 seconds later.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.model.MyMiaPageInfo;

final class RewardSwitchHandler extends Handler {
    final MyPlusRewardEntranceItemView rewardView;

    RewardSwitchHandler(MyPlusRewardEntranceItemView rewardItemView) {
        super();
        this.rewardView = rewardItemView;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int index = rewardView.currentIndex % rewardView.rewardList.size();
        MyMiaPageInfo.PlusRewardInfo nextData = rewardView.rewardList.get(index);
        // On the first message, child 1 is bound and shown directly with setDisplayedChild. Later
        // messages bind whichever child is off screen and animate to it with showNext.
        MyPlusRewardEntranceItemView.SwitcherTextView nextView = (MyPlusRewardEntranceItemView.SwitcherTextView)(rewardView.currentIndex != 0 ? rewardView.getNextView() : rewardView.getChildAt(1));
        nextView.bind(nextData);
        if (rewardView.currentIndex != 0) {
            rewardView.updateAnimations();
            rewardView.showNext();
        } else {
            rewardView.setDisplayedChild(1);
        }
        // For example, with 3 entries currentIndex goes to 1, 2, 3 and the shown indexes cycle 0,
        // 1, 2, 0. With one entry it stays at 0 and no further message is sent.
        if (rewardView.rewardList.size() > 1) {
            rewardView.currentIndex++;
            rewardView.switchHandler.sendEmptyMessageDelayed(0, 3000L);
        }
    }
}
