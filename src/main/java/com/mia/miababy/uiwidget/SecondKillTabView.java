/*
 * Tab for one flash-sale time period. setData picks a title and time text from the period type: a
 * start date for coming periods, an end date for ended ones, and a live once-per-second countdown
 * to the end time for running ones. Only one countdown timer is held at a time, and setData and
 * stopSecondKillCountDown cancel it before anything else. Selection toggles a highlight view.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.model.MYSecondKill;
import com.mia.miababy.model.MYSecondKill.Type;
import com.mia.miababy.util.TimeFormatter;

public class SecondKillTabView extends FrameLayout {

	private TextView mTitle;
	TextView mTime;
	private View mHighLight;
	private MYSecondKill mSecondKill;
	private SecondKillDownTimer mTimer;
	private static final int COUNT_DOWN_INTERVAL = 1000;

	public SecondKillTabView(Context context) {
		this(context, null);
	}

	public SecondKillTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundResource(R.drawable.second_kill_tab_background);
		inflate(context, R.layout.second_kill_tab_item, this);
		mTitle = (TextView) findViewById(R.id.second_kill_tab_title);
		mTime = (TextView) findViewById(R.id.second_kill_tab_time);
		mHighLight = findViewById(R.id.second_kill_tab_light);
	}

	final void setTimeVisibility() {
		// When isValidate is false, the time text is made INVISIBLE, so it keeps its space rather
		// than collapsing.
		mTime.setVisibility(mSecondKill.isValidate() ? View.VISIBLE : INVISIBLE);
	}

	private void startCountDown(long validate) {
		stopSecondKillCountDown();
		mTimer = new SecondKillDownTimer(validate);
		mTimer.start();
	}

	public MYSecondKill getData() {
		return mSecondKill;
	}

	public Type getType() {
		// Needs setData to have been called first, since mSecondKill is null before that.
		return mSecondKill.type;
	}

	/**
	 * 设置限时抢购时段的时间和type，来显示即将开始，开始，或者结束界面
	 */
	public void setData(MYSecondKill secondKill) {
		mSecondKill = secondKill;
		// Cancelling first keeps a reused tab from still writing the previous period's countdown
		// into mTime.
		stopSecondKillCountDown();
		switch (secondKill.type) {
		case coming:
			mTitle.setText(R.string.second_kill_tab_coming);
			Time startTime = TimeFormatter.parseTime(secondKill.start_time);
			// Time.month is zero-based, so +1 turns it into the calendar month shown.
			String startText = ResourceStrings.getString(R.string.second_kill_tab_time_start, startTime.month + 1,
					startTime.monthDay, startTime.hour, startTime.minute);
			mTime.setText(startText);
			setTimeVisibility();
			break;
		case started:
			mTitle.setText(R.string.second_kill_tab_start);
			// Remaining milliseconds until end_time. The time text's visibility is not set here
			// but in onFinish, when the countdown ends.
			startCountDown(TimeFormatter.parseTimeMillis(secondKill.end_time) - System.currentTimeMillis());
			break;
		case end:
			mTitle.setText(R.string.second_kill_tab_end);
			Time endTime = TimeFormatter.parseTime(secondKill.end_time);
			String endText = ResourceStrings.getString(R.string.second_kill_tab_time_end, endTime.month + 1, endTime.monthDay);
			mTime.setText(endText);
			setTimeVisibility();
			break;
		}
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		mHighLight.setVisibility(selected ? View.VISIBLE : View.GONE);
	}

	public void stopSecondKillCountDown() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	private class SecondKillDownTimer extends CountDownTimer {
		public SecondKillDownTimer(long millisInFuture) {
			super(millisInFuture, COUNT_DOWN_INTERVAL);
		}

		private void setRemainTime(MYRemainTime remainTime) {
			String timeText = ResourceStrings.getString(R.string.second_kill_tab_time_countdown, remainTime.hour,
					remainTime.minute, remainTime.second);
			mTime.setText(timeText);
		}

		@Override
		public void onFinish() {
			// When the countdown finishes, its text is replaced by the end tip and visibility is
			// re-evaluated from isValidate.
			mTime.setText(R.string.second_kill_tab_time_end_tips);
			setTimeVisibility();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Called about every COUNT_DOWN_INTERVAL (1000 ms). TimeFormatter splits the remaining
			// milliseconds into hour, minute and second fields for the countdown string.
			setRemainTime(TimeFormatter.toRemainTime(millisUntilFinished));
		}

	}
}
