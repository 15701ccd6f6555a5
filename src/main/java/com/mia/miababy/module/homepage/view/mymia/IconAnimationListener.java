/*
 * Finishes the message-tip pop-in whose ScaleAnimation is built in
 * MyMiaMessageIconView.startIconAnimation.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.view.View;
import android.view.animation.Animation;

final class IconAnimationListener implements Animation.AnimationListener {
    final MyMiaMessageIconView iconView;

    IconAnimationListener(MyMiaMessageIconView iconView) {
        super();
        this.iconView = iconView;
    }

    /**
     * Clearing drops the scale kept by setFillAfter, and VISIBLE replaces the INVISIBLE state set
     * before the animation, so the tip stays shown at normal size.
     */
    public final void onAnimationEnd(Animation animation) {
        this.iconView.msgTipView.clearAnimation();
        this.iconView.msgTipView.setVisibility(View.VISIBLE);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
