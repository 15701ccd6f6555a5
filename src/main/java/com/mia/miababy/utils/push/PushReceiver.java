/*
 * Receives MiPush callbacks. A clicked notification is handed to PushHandler as message 0 carrying
 * the MiPushMessage, and a successful register result sends the device's registration id to
 * PushApi.
 */
package com.mia.miababy.utils.push;

import android.content.Context;

import com.mia.miababy.api.PushApi;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class PushReceiver extends PushMessageReceiver {

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		super.onNotificationMessageClicked(context, message);
		PushHandler.getHandler().obtainMessage(0, message).sendToTarget();
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		if (message != null && "register".equals(message.getCommand())) {
			// Only a result code of 0 triggers the upload; any other code is ignored.
			if (message.getResultCode() == 0L) {
				String registerId = MiPushClient.getRegId(context);
				PushApi.uploadRegisterId(registerId);
			}
		}
	}

}
