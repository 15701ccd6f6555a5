/*
 * Hides the support notice view by setting it to GONE once the animation finishes; start and
 * repeat events are ignored, so the view stays visible while the animation plays.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;
import android.view.animation.Animation;

final class SupportNoticeAnimationListener implements Animation.AnimationListener {
    final SupportNoticeView view;

    SupportNoticeAnimationListener(SupportNoticeView noticeView) { this.view = noticeView; }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animation animation) {}
}
