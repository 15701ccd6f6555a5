/*
 * Initializes the analytics SDKs in the background when the app starts. start() sends an intent
 * with the INIT action, and onHandleIntent handles it on the service's worker thread. That handler
 * gives the channel to the Analytics client, then starts MobclickAgent and TalkingDataAppCpa with
 * the channel name. Any other action, or a refusal from AppState.canInitialize(), leaves
 * everything uninitialized.
 */
package com.mia.miababy.application;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.mia.analytics.api.Analytics;
import com.mia.miababy.utils.AppState;
import com.mia.miababy.utils.ChannelUtils;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgent.UMAnalyticsConfig;

/**
 * 应用启动时初始化统计SDK
 */
public class InitializeService extends IntentService {

	public InitializeService() {
		// The simple class name becomes the name of the worker thread.
		super(InitializeService.class.getSimpleName());
	}
	
	public static void start(Context context) {
		// A failure to start the service is printed and swallowed, so app startup goes on.
		try {
			Intent intent = new Intent(context, InitializeService.class);
			intent.setAction("com.mia.miababy.service.action.INIT");
			context.startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected void onHandleIntent(Intent intent) {
		if(intent != null) {
			String action = intent.getAction();
			// The action must match the one set in start(), or nothing is initialized.
			if("com.mia.miababy.service.action.INIT".equals(action) && AppState.canInitialize()) {
				Context context = getApplicationContext();
				Analytics.setChannel(ChannelUtils.getChannelChecked(context, true));
				// 友盟统计初始化
				String channelName = ChannelUtils.getChannel(context);
				MobclickAgent.startWithConfigure(new UMAnalyticsConfig(context,
						"YOUR_UMENG_APP_KEY", channelName));
				MobclickAgent.enableEncrypt(true);
				// talkingdata统计初始化
				try {
					// TalkingData setup has its own try block, so an exception there does not
					// affect the MobclickAgent setup already done above.
					TalkingDataAppCpa.init(context, "YOUR_TALKINGDATA_APP_ID",channelName);
					TalkingDataAppCpa.onRegister(Analytics.getUserId());
						
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
