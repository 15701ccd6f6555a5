/*
 * Pushes each animation frame into the progress bar's progressView. The animator must produce
 * Integer values, because getAnimatedValue is cast to Integer.
 */
package com.mia.miababy.module.secondkill.customview;

import android.animation.ValueAnimator;

final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final CustomProgressBar progressBar;

	ProgressAnimatorListener(CustomProgressBar progressBar){
		this.progressBar = progressBar;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		progressBar.progressView.setProgress((Integer) animation.getAnimatedValue());
	}
}
