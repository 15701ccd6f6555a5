/*
 * Runs when a GrouponExpandTextView animation ends: it sets the content text to the view's
 * collapsedColor and the toggle text colour to 0, which as an ARGB int is fully transparent.
 */
package com.mia.miababy.module.groupon.free;

import android.view.animation.Animation;

final class ExpandTextAnimationListener implements Animation.AnimationListener {
    final GrouponExpandTextView textView;

    ExpandTextAnimationListener(GrouponExpandTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.textView.contentText.setTextColor(this.textView.collapsedColor);
        this.textView.toggleText.setTextColor(0);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
