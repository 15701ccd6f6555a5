package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Hour, minute and second countdown ("hh:mm:ss") driven by a CountdownViewTimer; when it reaches
 * zero it shows 00:00:00 and tells its end listener.
 */
public class CountdownView extends LinearLayout {

	public interface CountdownEndListener {
		void onCountdownEnd();
	}

	CountdownEndListener countdownEndListener;
	private CountdownTimer timer;
	private TextView hourView, minuteView, secondView;

	public CountdownView(Context context) {
		this(context, null);
	}

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		hourView = addText("00");
		addText(":");
		minuteView = addText("00");
		addText(":");
		secondView = addText("00");
	}

	private TextView addText(String text) {
		TextView view = new TextView(getContext());
		view.setText(text);
		addView(view);
		return view;
	}

	public void setOnCountdownEndListener(CountdownEndListener listener) {
		this.countdownEndListener = listener;
	}

	public void setTimeTextColor(int color) {
		hourView.setTextColor(color);
		minuteView.setTextColor(color);
		secondView.setTextColor(color);
	}

	public void setTimeBgColor(int color) {
		hourView.setBackgroundColor(color);
		minuteView.setBackgroundColor(color);
		secondView.setBackgroundColor(color);
	}

	/** Counts down the given milliseconds from now. */
	public void start(long millisInFuture) {
		stop();
		updateTime(millisInFuture);
		timer = new CountdownViewTimer(this, millisInFuture, 1000);
		timer.start();
	}

	public void startCountdown(long millisInFuture) {
		start(millisInFuture);
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void stopCountdown() {
		stop();
	}

	public void cancel() {
		stop();
	}

	void updateTime(long millisUntilFinished) {
		long seconds = Math.max(0, millisUntilFinished / 1000);
		hourView.setText(twoDigits(seconds / 3600));
		minuteView.setText(twoDigits(seconds / 60 % 60));
		secondView.setText(twoDigits(seconds % 60));
	}

	void onCountdownFinish() {
		timer = null;
		updateTime(0);
	}

	private static String twoDigits(long value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}
}
