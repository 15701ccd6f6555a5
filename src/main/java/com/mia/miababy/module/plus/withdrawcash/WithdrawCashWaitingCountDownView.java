/*
 * TextView that counts down 60 seconds of waiting for withdrawal. start records the start time and
 * posts CountDownTickRunnable on the view's Handler. The runnable reads startTime, duration,
 * handler and finishListener from here and reposts itself until the time is up. Detaching removes
 * pending ticks and attaching posts one again.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

public class WithdrawCashWaitingCountDownView extends TextView {

    Handler handler = new Handler();
    /**
     * -1 means not started, and ticks do nothing until start sets a real time.
     */
    long startTime = -1;
    long duration;
    Runnable tickRunnable = new CountDownTickRunnable(this);
    CountDownFinishListener finishListener;

    public WithdrawCashWaitingCountDownView(Context context) {
        this(context, null);
    }

    public WithdrawCashWaitingCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WithdrawCashWaitingCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void start() {
        // elapsedRealtime keeps counting during deep sleep and does not follow wall-clock changes,
        // so the remaining time stays correct.
        startTime = SystemClock.elapsedRealtime();
        duration = 60000;//60s
        handler.postDelayed(tickRunnable, 0);
    }

    public final void stop() {
        handler.removeCallbacks(tickRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes ticking after reattachment. Elapsed time is recomputed from startTime, so time
        // passed while detached is counted.
        handler.postDelayed(tickRunnable, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending ticks so no updates run while the view is detached.
        stop();
    }

    public void setCountDownFinishListener(CountDownFinishListener listener) {
        this.finishListener = listener;
    }

    public interface CountDownFinishListener {
        void onCountDownFinish();
    }

}
