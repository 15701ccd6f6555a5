/*
 * Updates the header's remaining-time text on each countdown tick, on the thread that
 * CountdownTask posts it to.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

final class CountdownRunnable implements Runnable {
    final CountdownTask task;

    CountdownRunnable(CountdownTask task) {
        this.task = task;
    }

    public final void run() {
        // Whole seconds since countdownStart; current_time is the total to count down, so with
        // current_time 600 and 90 s elapsed the text shows 510 s. Once elapsed reaches
        // current_time, the text is hidden and the timer is cancelled.
        long currentTime = (System.currentTimeMillis() - this.task.headerView.countdownStart) / 1000L;
        if(currentTime < this.task.headerView.orderStatusInfo.current_time) {
            StringBuffer text = ReturnProcessHeaderView.formatRemainTime(this.task.headerView.orderStatusInfo, this.task.headerView.orderStatusInfo.current_time - currentTime);
            this.task.headerView.timeText.setText(text);
        } else {
            this.task.headerView.timeText.setVisibility(View.GONE);
            this.task.headerView.countdownTimer.cancel();
        }
    }
}
