/*
 * Grows a GrouponExpandTextView from collapsedHeight up to expandedHeight by setting its layout
 * height on every frame of the animation.
 */
package com.mia.miababy.module.groupon.free;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandTextExpandAnimation extends Animation {
    final GrouponExpandTextView textView;

    ExpandTextExpandAnimation(GrouponExpandTextView textView) {
        this.textView = textView;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        ViewGroup.LayoutParams params = this.textView.getLayoutParams();
        // Example: with collapsed 120, expanded 300 and time 0.25, the height is 120 + (int)(180 ×
        // 0.25) = 165, and the int cast truncates each step.
        params.height = this.textView.collapsedHeight + (int) ((this.textView.expandedHeight - this.textView.collapsedHeight) * interpolatedTime);
        this.textView.setLayoutParams(params);
    }
}
