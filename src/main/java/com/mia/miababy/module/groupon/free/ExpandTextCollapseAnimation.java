/*
 * Shrinks a GrouponExpandTextView from expandedHeight down to collapsedHeight by rewriting its
 * layout height on every frame. Both heights are read from the view's fields.
 */
package com.mia.miababy.module.groupon.free;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandTextCollapseAnimation extends Animation {
    final GrouponExpandTextView textView;

    ExpandTextCollapseAnimation(GrouponExpandTextView textView) {
        this.textView = textView;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        ViewGroup.LayoutParams params = this.textView.getLayoutParams();
        // Example: with collapsed 120, expanded 300 and time 0.25, the height is 120 + (int)(180 ×
        // 0.75) = 255, and at time 1 it is exactly 120.
        params.height = this.textView.collapsedHeight + (int) ((this.textView.expandedHeight - this.textView.collapsedHeight) * (1.0f - interpolatedTime));
        this.textView.setLayoutParams(params);
    }
}
