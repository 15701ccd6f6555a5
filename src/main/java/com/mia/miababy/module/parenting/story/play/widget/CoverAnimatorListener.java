package com.mia.miababy.module.parenting.story.play.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listens to the cover's property animations: when one is cancelled the cover goes back to resting
 * at its current angle, so the turning animator can resume from there.
 */
final class CoverAnimatorListener extends AnimatorListenerAdapter {
    final StoryPlayBGView view;

    CoverAnimatorListener(StoryPlayBGView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        view.pauseRotation();
    }
}
