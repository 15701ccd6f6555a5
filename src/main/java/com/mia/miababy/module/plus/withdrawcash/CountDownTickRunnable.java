/*
 * Runs one tick of the withdrawal waiting countdown. It computes the remaining time from the
 * view's start time and duration and writes the seconds into a formatted, colored string. It then
 * reposts itself every 500 ms until the time runs out, and at that point notifies the finish
 * listener.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.os.SystemClock;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;

final class CountDownTickRunnable implements Runnable {

    final WithdrawCashWaitingCountDownView view;

    CountDownTickRunnable(final WithdrawCashWaitingCountDownView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // startTime -1 means start() has not been called, so ticks posted from onAttachedToWindow
        // do nothing.
        if (view.startTime != -1) {
            long elapsedRealtime = SystemClock.elapsedRealtime() - view.startTime;
            long remain = view.duration - elapsedRealtime;

            // Rounds up so the display reaches 0 only at the end. For example, remain 1500 ms
            // gives ceil(1.5) = 2, remain 200 ms gives 1, and remain -300 ms gives 0.
            int seconds = (int)Math.ceil((remain / 1000f));
            String secondString = seconds > 9 ? String.valueOf(seconds) : ("" + seconds);
            String string = ResourceStrings.getString(R.string.plus_withdraw_cash_waiting_text, secondString);

            // Colors the first secondString.length() characters, so the seconds are expected to
            // lead the formatted string.
            SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(string, 0, secondString.length());
            builder.setColor(0xffe74291);
            this.view.setText(builder.build());

            // Half-second ticks keep the shown seconds within 500 ms of the real remaining time.
            if (remain > 0) {
                view.handler.postDelayed(view.tickRunnable, 500);
            } else {
                view.handler.removeCallbacks(view.tickRunnable);
                if (view.finishListener != null) {
                    view.finishListener.onCountDownFinish();
                }
            }
        }
    }

}
