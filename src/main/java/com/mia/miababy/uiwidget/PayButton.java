/*
 * A button that runs a one-second countdown and reports each tick as a MYRemainTime, plus the end,
 * to an OnCountDownListener. startCountDownTimer cancels any earlier timer before starting a new
 * one, and detaching the view cancels the current one. Without a listener the timer still runs but
 * reports nothing.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.TimeUtils;

public class PayButton extends Button {

    OnCountDownListener mOnCountDownListener;
	private OutletCountDownTimer mCountDownTimer;

	public PayButton(Context context) {
		super(context);
	}

	public PayButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PayButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopCountDown();
	}

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        mOnCountDownListener = onCountDownListener;
    }

    /**
     * millisInFuture of zero or less makes CountDownTimer call onFinish as soon as it starts.
     */
    public void startCountDownTimer(long millisInFuture) {
        stopCountDown();
        mCountDownTimer = new OutletCountDownTimer(millisInFuture);
        mCountDownTimer.start();
    }

    public void stopCountDown() {
    	if (mCountDownTimer != null) {
    		// The cancelled timer stays referenced. The next startCountDownTimer replaces it.
    		mCountDownTimer.cancel();
    	}
    }

	/**
	 * Inner class that reads mOnCountDownListener at each callback, so a listener set
	 * mid-countdown receives the following ticks.
	 */
	public class OutletCountDownTimer extends CountDownTimer {
		private static final long COUNT_DOWN_INTERVAL = 1000;
		
		public OutletCountDownTimer(long millisInFuture) {
			super(millisInFuture, COUNT_DOWN_INTERVAL);
		}
		      

		@Override
		public void onFinish() {
		    if (mOnCountDownListener != null) {
                mOnCountDownListener.onCountDownFinished();
            }
		}

		@Override
		public void onTick(long millisUntilFinished) {
            if (mOnCountDownListener != null) {
                mOnCountDownListener.onTick(TimeUtils.toRemainTime(millisUntilFinished));
            }
		}

	}

    /**
     * Callbacks arrive on the looper thread that started the timer, because CountDownTimer posts
     * through a Handler there.
     */
    public interface OnCountDownListener {
        void onCountDownFinished();
        void onTick(MYRemainTime remainTime);
    }
}
