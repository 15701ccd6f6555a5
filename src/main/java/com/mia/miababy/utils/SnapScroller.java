/*
 * Smooth scroller for SnapToItemHelper. Once the target view is laid out, it scrolls the remaining
 * distance the helper computes, so the item lands on its snap position.
 */
package com.mia.miababy.utils;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

final class SnapScroller extends LinearSmoothScroller {

	final SnapToItemHelper snapHelper;

	SnapScroller(SnapToItemHelper helper, Context context) {
		super(context);
		this.snapHelper = helper;
	}

	@Override
	protected final void onTargetFound(View targetView, RecyclerView.State state, Action action) {
		int[] snapDistances = this.snapHelper.calculateDistanceToFinalSnap(this.snapHelper.recyclerView.getLayoutManager(), targetView);
		final int dx = snapDistances[0];
		final int dy = snapDistances[1];
		// The duration comes from the larger axis distance. A time of zero means nothing is left
		// to move, so the action is not updated.
		int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
		if (time > 0) {
			action.update(dx, dy, time, this.mDecelerateInterpolator);
		}
	}

	@Override
	protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
		// Uses 60 / densityDpi ms per pixel. At 480 dpi that is 0.125 ms, slower than
		// LinearSmoothScroller's default of 25 / densityDpi.
		return 60.0F / ((float) displayMetrics.densityDpi);
	}

}
