/*
 * A TextView that runs a countdown with one-second ticks. Each tick is converted by
 * TimeUtils.toRemainHours and passed to an optional listener, and the listener is told when time
 * runs out. The timer stops when a new countdown starts or the view leaves its window.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.TimeUtils;

public class OrderListPayButton extends TextView {

    private CountDownTimerImpl timer;
    private OnCountDownListener listener;

    public OrderListPayButton(Context context) {
        super(context);
    }

    public OrderListPayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderListPayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cancels any running timer first, so only one countdown drives the listener at a time.
     */
    public final void startCountDown(long millisInFuture) {
        this.cancelCountDown();
        timer = new CountDownTimerImpl(millisInFuture);
        timer.start();
    }

    public void setOnCountDownListener(OnCountDownListener l) {
        this.listener = l;
    }

    /**
     * Does nothing if no countdown was ever started. The old timer object is kept, and later calls
     * cancel it again.
     */
    public final void cancelCountDown() {
        if(timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks after detach, so the listener is not called for a view that is off screen.
        this.cancelCountDown();
    }


    public final class CountDownTimerImpl extends CountDownTimer {

        public CountDownTimerImpl(long millisInFuture) {
            // Ticks every 1000 ms until millisInFuture has passed, then calls onFinish.
            super(millisInFuture, 1000);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            if(listener != null) {
                listener.onTick(TimeUtils.toRemainHours(millisUntilFinished));
            }
        }

        @Override
        public final void onFinish() {
            if(listener != null) {
                listener.onFinish();
            }
        }
    }

    public interface OnCountDownListener {
        void onTick(MYRemainTime remainTime);

        void onFinish();
    }

}
