/*
 * Per-frame listener that sets the header container's height from the animator's 0 to 1 value,
 * growing it when expanding and shrinking it when collapsing.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import android.animation.ValueAnimator;

final class HeaderAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final PlusRewardListNewHeader header;
	final boolean expanding;

	HeaderAnimationUpdateListener(PlusRewardListNewHeader header, boolean isOpen) {
		this.header = header;
		this.expanding = isOpen;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		float value = (Float) animation.getAnimatedValue();
		if (!expanding) {
			// A collapse runs the same 0 to 1 animator in reverse: a value of 0.25 becomes 0.75,
			// so with expandedHeight 400 the height is 300.
			value = 1 - value;
		}
		header.layoutParams.height = (int) (header.expandedHeight * value);
		header.container.setLayoutParams(header.layoutParams);
	}
}
