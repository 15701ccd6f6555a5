/*
 * Receives Xiaomi push callbacks and forwards each one to PushMessageHandler's handler as a
 * message. What 0 carries the registration id after a successful register command, what 1 carries
 * a clicked notification, and what 2 carries an arrived notification.
 */
package com.mia.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MIPushReceiver extends PushMessageReceiver {

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        if (message == null) {
            return;
        }

        // Results for other commands, and failed registrations with a result code other than 0,
        // are ignored.
        if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
            if (message.getResultCode() == 0L) {
                // The registration id is read from MiPushClient rather than taken from the command
                // message.
                PushMessageHandler.getHandler().obtainMessage(0, MiPushClient.getRegId(context)).sendToTarget();
            }
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        PushMessageHandler.getHandler().obtainMessage(1, message).sendToTarget();
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        PushMessageHandler.getHandler().obtainMessage(2, message).sendToTarget();
    }
}
