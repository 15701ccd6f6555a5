// Stand-in for MPAndroidChart's ChartAnimator (com.github.PhilJay:MPAndroidChart 3.0.x, not on Maven Central): the animation phases; charts here are not animated, so both phases stay 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public float getPhaseY() {
        return mPhaseY;
    }

    public float getPhaseX() {
        return mPhaseX;
    }
}
