/*
 * Coupon banner that shows a coupon's value and counts down its remaining time, disappearing when
 * the countdown ends. setCoupon replaces the coupon, shows or hides the view and restarts a
 * one-second CountDownTimer. The timer's ticks write minutes and seconds, and its finish clears
 * the coupon and hides the view.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.LiveCoupon;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.TimeUtils;

public class LiveReceiveCouponView extends FrameLayout {
    private LiveCoupon coupon;

    private TextView valueView, countdownView;

    private static long tickInterval = 1000L;
    private CountDownTimer timer;

    public LiveReceiveCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.live_receive_coupon, this);
        valueView = (TextView) findViewById(R.id.live_receive_coupon_value);
        countdownView = (TextView) findViewById(R.id.live_receive_coupon_countdown);
        // Starts hidden with no timer.
        this.setCoupon(null);
    }

    public LiveReceiveCouponView(Context context) {
        this(context, null);
    }

    public LiveCoupon getCoupon() {
        return this.coupon;
    }


    public void setCoupon(LiveCoupon coupon) {
        this.coupon = coupon;
        this.setVisibility(coupon == null ?  GONE : VISIBLE);
        // The old timer is cancelled first so two countdowns never write to the same text view.
        if (timer != null) {
            timer.cancel();
        }

        if (coupon != null) {
            String text = ResourceStrings.getString(R.string.live_receive_coupon_value, coupon.money);
            this.valueView.setText(text);
            // countdown is in seconds: 90 becomes 90000 ms, with a tick about every second.
            this.timer = new CouponCountdownTimer(this.coupon.countdown * 1000L);
            this.timer.start();
        }
    }

    /**
     * Flags the current coupon through setToReceived; the countdown keeps running.
     */
    public final void markReceived() {
        if (this.coupon != null) this.coupon.setToReceived();
    }

    public final void cancelTimer() {
        if (this.timer != null) this.timer.cancel();
    }

    private final class CouponCountdownTimer extends CountDownTimer {

        public CouponCountdownTimer(long millisInFuture) {
            super(millisInFuture, tickInterval);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            MYRemainTime remainTime = TimeUtils.toRemainHours(millisUntilFinished);
            // The text uses only the minute and second fields of the converted remaining time.
            String text = ResourceStrings.getString(R.string.live_receive_coupon_countdown, remainTime.minute, remainTime.second);
            countdownView.setText(text);
        }

        @Override
        public final void onFinish() {
            // From here on getCoupon returns null.
            LiveReceiveCouponView.this.coupon = null;
            LiveReceiveCouponView.this.setVisibility(GONE);
        }
    }
}
