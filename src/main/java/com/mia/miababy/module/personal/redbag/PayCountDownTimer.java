/*
 * Counts down the given time in one-second ticks and ignores each tick. When the time runs out, it
 * calls the activity's jumpToOrderDetail.
 */
package com.mia.miababy.module.personal.redbag;

import android.os.CountDownTimer;

final class PayCountDownTimer extends CountDownTimer {
    final RedBagPayActivity activity;

    PayCountDownTimer( RedBagPayActivity act, long millisInFuture ) {
        super( millisInFuture, 1000 );
        this.activity = act;
    }

    @Override // android.os.CountDownTimer
    public final void onTick( long millisUntilFinished ) {
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.activity.jumpToOrderDetail();
    }
}
