/*
 * Sets a reward layout's final visibility when its slide animation in ShakeRewardView ends.
 */
package com.mia.miababy.module.funplay.shake;

import android.view.View;
import android.view.animation.Animation;

final class RewardAnimationListener extends ShakeRewardView.EmptyAnimationListener {
    final ShakeRewardView rewardView;
    final View view;
    final boolean visible;

    RewardAnimationListener(ShakeRewardView rewardView, View view, boolean visible) {
        this.rewardView = rewardView;
        this.view = view;
        this.visible = visible;
     }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.clearAnimation();
        // The slid-out layout becomes GONE, which matters because ShakeRewardView.handleMessage
        // uses isShown to pick the layout to fill next.
        this.view.setVisibility(this.visible?View.VISIBLE: View.GONE);
     }
}
