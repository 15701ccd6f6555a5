/*
 * Settles the header container's final state once its height animation ends; the start, repeat and
 * cancel callbacks do nothing.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

final class HeaderAnimatorListener implements Animator.AnimatorListener {
	final PlusRewardListNewHeader header;
	final boolean expanding;

	HeaderAnimatorListener(PlusRewardListNewHeader header, boolean isOpen) {
		this.header = header;
		this.expanding = isOpen;
	}

	@Override
	public void onAnimationStart(Animator animation) {}
	@Override
	public void onAnimationRepeat(Animator animation) {}
	@Override
	public void onAnimationCancel(Animator animation) {}

	@Override
	public final void onAnimationEnd(Animator animation) {
		if (expanding) {
			// After an expand, the height goes back to WRAP_CONTENT so the container follows its
			// content instead of staying fixed at the measured expandedHeight.
			header.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			header.container.setLayoutParams(header.layoutParams);
		} else {
			// After a collapse the height is about zero; GONE hides the container, so the header's
			// next onClick takes the expand branch.
			header.container.setVisibility(View.GONE);
		}
	}

}
