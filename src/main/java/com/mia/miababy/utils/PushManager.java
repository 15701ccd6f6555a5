/*
 * Sets up Umeng analytics and push for the app's distribution channel, then registers the Huawei
 * and OPPO vendor push channels. The notification click handler lives in a static field and is
 * attached to the PushAgent during initPush. cancelAllNotifications separately clears every
 * notification this app is showing.
 */
package com.mia.miababy.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.mia.commons.AppContext;
import com.mia.miababy.application.AppInitializer;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;

public final class PushManager {
	private final static String APP_KEY = "YOUR_UMENG_APP_KEY";
	private final static String APP_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

	static UmengNotificationClickHandler clickHandler = new PushClickHandler();

	public static void initPush(Context context) {
		String channel = ChannelUtils.getChannel(context);
		// preInit runs before init with the same key and channel; init also takes the phone device
		// type and the message secret.
		UMConfigure.preInit(context, APP_KEY, channel);
		UMConfigure.init(context, APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, APP_SECRET);
		UMConfigure.setEncryptEnabled(true);
		UMConfigure.setLogEnabled(false);

		PushAgent mPushAgent = PushAgent.getInstance(context);
		mPushAgent.setNotificationClickHandler(clickHandler);
        // At most 10 push notifications are shown at once.
        mPushAgent.setDisplayNotificationNumber(10);
        // The registration result arrives later in PushRegisterCallback.
        mPushAgent.register(new PushRegisterCallback());

        //华为
        HuaWeiRegister.register(AppInitializer.getApplication());
        //oppo
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
    }

	public static void cancelAllNotifications() {
		NotificationManager notificationManager = (NotificationManager)AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		// When the notification service is unavailable, nothing is cancelled.
		if(notificationManager != null) {
			notificationManager.cancelAll();
		}
	}
}
