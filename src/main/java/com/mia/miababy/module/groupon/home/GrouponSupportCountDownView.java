/*
 * A TextView that counts down as HH:MM:SS with an optional prefix. start records a base time on
 * the SystemClock.elapsedRealtime clock and a duration in seconds, then posts the tick task.
 * updateCountDown recomputes the remaining time, repaints, and reposts itself every 500 ms while
 * time remains; at the end it notifies the finish listener. Attaching to a window posts the task
 * again and detaching removes it, so ticks pause while the view is off screen.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.TimeUtils;

/**
 * 以 时:分:秒 显示剩余时间的倒计时控件
 */
public class GrouponSupportCountDownView extends TextView {
    Runnable tickTask;
    long baseTime;
    long durationMillis;
    Handler handler;
    FinishListener finishListener;
    String prefix;

    public GrouponSupportCountDownView(Context context) {
        this(context, null);
    }

    public GrouponSupportCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrouponSupportCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new Handler();
        // -1 means not started, and updateCountDown does nothing until start sets a real base
        // time.
        baseTime = -1;
        prefix = "";
        tickTask = new CountDownTickRunnable(this);
    }

    public final void start(long startTs, long duration) {
        baseTime = startTs;
        // Seconds become milliseconds: a duration of 90 gives 90000.
        durationMillis = duration * 1000;
        handler.postDelayed(tickTask, 0);
    }

    public void setPrefix(String prefix){
        this.prefix = TextUtils.isEmpty(prefix)? "" : prefix;
    }

    static String twoDigits(int num) {
        // Pads a single digit: 7 gives "07", and 12 stays "12".
        return num > 9? String.valueOf(num) : "0" + num;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.postDelayed(tickTask, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tickTask);
    }

    public void setCountDownFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    // 刷新剩余时间，未结束时每500毫秒再刷新一次，结束时通知监听者
    void updateCountDown() {
        if (baseTime != -1) {
            // With 60000 ms of duration and 15000 ms elapsed since baseTime, remain is 45000 and
            // the text reads 00:00:45. Once the time passes, each field is clamped to 0, so the
            // text shows 00:00:00.
            long remain = durationMillis - (SystemClock.elapsedRealtime() - baseTime);
            MYRemainTime time = TimeUtils.toRemainTime(remain);
            String timeText = twoDigits(time.hour > 0 ? time.hour : 0) + ":"
                    + twoDigits(time.minute > 0 ? time.minute : 0) + ":"
                    + twoDigits(time.second > 0 ? time.second : 0);
            setText(prefix + timeText);
            if (remain > 0) {
                handler.postDelayed(tickTask, 500);
                return;
            }
            // Clears any pending tick so no more repaints run. The listener fires on each tick
            // that finds no time left.
            handler.removeCallbacks(tickTask);
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }
    }

    public interface FinishListener {
        void onFinish();
    }
}
