/*
 * Sets the fragment's notice view to GONE when a hide animation ends. The view therefore keeps its
 * layout space until the animation finishes. Start and repeat events are ignored.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    final GrouponHomeFragment fragment;

    HideAnimationListener(GrouponHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.noticeView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
