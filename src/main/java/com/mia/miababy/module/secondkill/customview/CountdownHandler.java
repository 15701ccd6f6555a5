package com.mia.miababy.module.secondkill.customview;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Runs each tick under the timer's lock so cancel and pause take effect between ticks.
 */
final class CountdownHandler extends Handler {
	final CountdownTimer timer;

	CountdownHandler(CountdownTimer timer) {
		this.timer = timer;
	}

	@Override
	public void handleMessage(Message msg) {

		synchronized (timer) {

			// Returning without a new message ends the tick loop until the timer is started again.
			if (timer.cancelled || timer.paused) {
				return;
			}

			long millisLeft = timer.finishTime
					- SystemClock.elapsedRealtime();

			if (millisLeft <= 0) {
				timer.onFinish();
			} else {
				long lastTickStart = SystemClock.elapsedRealtime();
				long delay;
				timer.onTick(millisLeft);

				// take into account user's onTick taking time to execute
				delay = lastTickStart + timer.interval
						- SystemClock.elapsedRealtime();

				// special case: user's onTick took more than interval to
				// complete, skip to next interval
				while (delay < 0) delay += timer.interval;

				sendMessageDelayed(obtainMessage(1), delay);
			}
		}
	}
}
