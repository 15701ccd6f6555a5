/*
 * Animation listener that hides the reputation view's mibean badge when its animation ends; start
 * and repeat callbacks are ignored.
 */
package com.mia.miababy.module.sns.cchappy;

import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEndListener implements Animation.AnimationListener {
    final ClearHappyUserReputationView view;

    HideOnAnimationEndListener(ClearHappyUserReputationView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The badge's animation set does not keep its final transform, so without this the badge
        // would snap back to full size and opacity after fading.
        this.view.mibeanNumView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
