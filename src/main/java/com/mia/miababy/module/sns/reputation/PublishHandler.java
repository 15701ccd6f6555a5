package com.mia.miababy.module.sns.reputation;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

/**
 * Any message with a non-zero arg1 is ignored.
 */
final class PublishHandler extends Handler {

    final PublishReputationActivity activity;

    PublishHandler(PublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.arg1 != 0)
            return;
        // Posts the CountLabel event the wait list listens for, then returns RESULT_OK and
        // closes the activity.
        EventBus.getDefault().post(new TypeHolders.CountLabel());
        this.activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
