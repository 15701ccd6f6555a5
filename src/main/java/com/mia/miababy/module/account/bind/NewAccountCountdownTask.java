package com.mia.miababy.module.account.bind;

import com.mia.miababy.R;

import java.util.TimerTask;

/**
 * One tick a second on the Timer's thread; the tick runs on the UI thread: the request button
 * shows the seconds left, and at 0 the timer stops and the button shows its label and works
 * again.
 */
final class NewAccountCountdownTask extends TimerTask {
    final BindNewAccountActivity activity;

    NewAccountCountdownTask(BindNewAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.countdownSeconds--;
                if (activity.countdownSeconds > 0) {
                    activity.requestVerifyCodeView.setText(String.valueOf(activity.countdownSeconds));
                } else {
                    activity.timer.cancel();
                    activity.codeRequestPending = false;
                    activity.requestVerifyCodeView.setText(R.string.request_verify);
                    activity.requestVerifyCodeView.setEnabled(true);
                }
            }
        });
    }
}
