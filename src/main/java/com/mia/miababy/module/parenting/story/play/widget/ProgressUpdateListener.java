/*
 * Relays each animator frame to MediaSeekBar.applyAnimatedValue, which sets the progress or
 * cancels the animator during a drag.
 */
package com.mia.miababy.module.parenting.story.play.widget;

import android.animation.ValueAnimator;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MediaSeekBar seekBar;

    ProgressUpdateListener(MediaSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        seekBar.applyAnimatedValue(animation);
    }
}
