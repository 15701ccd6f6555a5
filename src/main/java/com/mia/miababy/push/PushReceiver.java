/*
 * Receives Xiaomi push callbacks. A tapped notification is forwarded to PushManager's handler as
 * message what 0, carrying the push message. A register result is acted on only when it succeeded.
 */
package com.mia.miababy.push;

import android.content.Context;

import com.mia.miababy.api.ApiRequest;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class PushReceiver extends PushMessageReceiver {

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		super.onNotificationMessageClicked(context, message);
		PushManager.getHandler().obtainMessage(0, message).sendToTarget();
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		if(message != null && "register".equals(message.getCommand())) {
			// Only result code 0 saves the registration id.
			if(message.getResultCode() == 0L) {
				ApiRequest.saveRegId(MiPushClient.getRegId(context));
			}
		}
	}
}
