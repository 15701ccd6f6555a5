/*
 * Animation listener that acts only when the animation ends, hiding the fragment's toastView;
 * start and repeat do nothing. The toast therefore stays on screen for the whole animation.
 */
package com.mia.miababy.module.personal.profile;

import android.view.View;
import android.view.animation.Animation;

final class SubjectHideAnimationListener implements Animation.AnimationListener {
    final UserSpaceSubjectFragment fragment;

    SubjectHideAnimationListener(UserSpaceSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The view is removed from layout and not just made invisible.
        this.fragment.toastView.setVisibility(View.GONE);
    }
}
