/*
 * Adapts CountdownTimer to a CountdownView. Each tick passes the remaining milliseconds to
 * updateTime, and finishing calls onCountdownFinish before the view's end listener, which is
 * skipped when null.
 */
package com.mia.miababy.module.secondkill.customview;

final class CountdownViewTimer extends CountdownTimer {
	final CountdownView countdownView;

	CountdownViewTimer(CountdownView countdownView, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.countdownView = countdownView;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		countdownView.updateTime(millisUntilFinished);
	}

	@Override
	public final void onFinish() {
		countdownView.onCountdownFinish();

		if (countdownView.countdownEndListener != null) {
			countdownView.countdownEndListener.onCountdownEnd();
		}
	}
}
