/*
 * Forwards a tap on a headline child to the switcher's current RewardClickListener. It passes the
 * reward last bound to that child, which is null if bind never received one.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.view.View;

final class SwitcherClickListener implements View.OnClickListener {
    final MyPlusRewardEntranceItemView.SwitcherTextView switcherView;
    final MyPlusRewardEntranceItemView rewardView;

    SwitcherClickListener(MyPlusRewardEntranceItemView.SwitcherTextView switcherTextView, MyPlusRewardEntranceItemView rewardItemView) {
        super();
        this.switcherView = switcherTextView;
        this.rewardView = rewardItemView;
    }

    public final void onClick(View view) {
        if (this.rewardView.rewardListener != null) {
            this.rewardView.rewardListener.onRewardClick(this.switcherView.rewardInfo);
        }
    }
}
