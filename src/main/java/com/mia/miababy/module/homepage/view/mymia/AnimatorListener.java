package com.mia.miababy.module.homepage.view.mymia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Animation;

/**
 * When the icon's wobble ends, the tip scales in.
 */
final class AnimatorListener extends AnimatorListenerAdapter {
    final MyMiaMessageIconView iconView;
    final Animation tipAnimation;

    AnimatorListener(MyMiaMessageIconView iconView, Animation tipAnimation) {
        this.iconView = iconView;
        this.tipAnimation = tipAnimation;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.iconView.msgTipView.setVisibility(View.VISIBLE);
        this.iconView.msgTipView.startAnimation(this.tipAnimation);
    }
}
