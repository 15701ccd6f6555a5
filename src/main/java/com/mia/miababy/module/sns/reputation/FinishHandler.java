/*
 * Handler that closes the publish page when it gets a message whose arg1 is 0. It posts a
 * CountLabel event on the default EventBus, sets RESULT_OK and finishes the activity.
 */
package com.mia.miababy.module.sns.reputation;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.mia.miababy.utils.TypeHolders;

final class FinishHandler extends Handler {
    final NewPublishReputationActivity activity;

    FinishHandler(NewPublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Dispatches on arg1, not on what. A message sent with sendEmptyMessageDelayed keeps arg1
        // at 0 and takes the finish branch. Other values are ignored.
        int msg_id = msg.arg1;
        switch (msg_id) {
            case 0:
                org.greenrobot.eventbus.EventBus.getDefault().post(new TypeHolders.CountLabel());
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
