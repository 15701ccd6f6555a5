/*
 * Drives a timed progress estimate for the current issue. start replaces any running timer with a
 * fresh countdown. Each tick reports a value to PublishManager.updateProgress, which stops the
 * timer once no issue is current.
 */
package com.mia.miababy.module.sns.publish.draft;

import android.os.CountDownTimer;

final class ProgressHelper {
	
	private static TickTimer timer;
	
	static final void start() {
		cancel();
		timer = new TickTimer();
		timer.start();
	}
	
	static final void cancel() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	private static final class TickTimer extends CountDownTimer {

		TickTimer() {
			// Runs 10 × 1000 = 10000 ms and ticks every 100 ms.
			super(beats * 1000, duration);
		}
		
		private final static long duration = 100, beats = 10;
		
		@Override
		public final void onTick(long remaining) {
			// With 5000 ms remaining, elapsed is 5000 and the progress is 5000 × 90 / 10000 = 45.
			double elapsed = beats * 1000 - remaining;
			// Progress climbs from 0 to 90 over the timer's run.
			int progress = (int) (elapsed * 90.0 / (beats * 1000));
			PublishManager.updateProgress(progress);
		}
		@Override
		public final void onFinish() {
			// The final call treats the remaining time as 0, so the bar ends at 90.
			onTick(0);
		}
	}
}
