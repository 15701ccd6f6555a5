/*
 * Abstract countdown that ticks on the thread whose Looper created its Handler. start() turns the
 * total into an absolute finish time on the elapsedRealtime clock and posts message 1 to
 * CountdownHandler, which calls onTick until that time passes and then onFinish. Both classes
 * share the flags under this object's lock.
 */
package com.mia.miababy.module.secondkill.customview;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {
	private final long totalMillis;
	final long interval;
	long finishTime;
	boolean cancelled = false;
	boolean paused = false;
	private Handler handler = new CountdownHandler(this);

	public abstract void onTick(long millisUntilFinished);

	public abstract void onFinish();

	public CountdownTimer(long millisInFuture, long countDownInterval) {
		// Intervals above one second add 15 ms to the total. For example, 10000 with interval 2000
		// becomes 10015, while an interval of exactly 1000 leaves it unchanged.
		if (countDownInterval > 1000) {
			millisInFuture += 15;
		}

		this.totalMillis = millisInFuture;
		this.interval = countDownInterval;
	}

	private synchronized CountdownTimer startTimer(long millisInFuture) {
		cancelled = false;
		if (millisInFuture <= 0) {
			onFinish();
			return this;
		}
		finishTime = SystemClock.elapsedRealtime() + millisInFuture;
		Message msg = handler.obtainMessage(1);
		handler.sendMessage(msg);

		return this;
	}

	public final synchronized void start() {
		this.startTimer(this.totalMillis);
	}

	public final synchronized void cancel() {
		cancelled = true;
		handler.removeMessages(1);
	}

}
