/*
 * Sets up the app process when it starts: onCreate records the application as a static singleton,
 * installs LeakCanary, then runs analytics, logging, push, API, cache, database, live IM, map and
 * TalkingData setup in a fixed order. The static accessors read from that singleton, so they are
 * only usable after onCreate has run. A WeChat API handle is registered at startup and recreated
 * lazily if it is missing. On low-memory and trim-memory callbacks, all Ntalker chat sessions are
 * destroyed before the framework handlers run.
 */
package com.mia.miababy;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import cn.xiaoneng.uiapi.Ntalker;

import com.baidu.mapapi.SDKInitializer;
import com.mia.analytics.tracker.AnalyticsTracker;
import com.mia.commons.LocalNotificationManager;
import com.mia.miababy.api.ApiConfig;
import com.mia.miababy.app.AppInitializer;
import com.mia.miababy.data.local.CacheInitializer;
import com.mia.miababy.data.local.DatabaseInitializer;
import com.mia.miababy.module.live.im.LiveImInitializer;
import com.mia.miababy.utils.ChannelUtils;
import com.mia.miababy.utils.init.UtilsInitializer;
import com.mia.miababy.utils.localnotification.LocalNotificationScheduler;
import com.mia.miababy.utils.log.MYLogManager;
import com.mia.miababy.utils.push.PushManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class MyApplication extends MultiDexApplication {

	/**
	 * Assigned only in onCreate; getWxApi and getRefWatcher dereference it directly, so calling
	 * them before onCreate throws NullPointerException.
	 */
	private static MyApplication instance;
	private RefWatcher refWatcher;
	private IWXAPI wxApi;

	public static MyApplication getInstance() {
		return instance;
	}

	private void registerWxApi(Context context) {
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
		wxApi.registerApp("YOUR_WX_APP_ID");
	}

	/**
	 * If wxApi is null, registers it again using the application itself as the Context, then
	 * returns the field.
	 */
	public static IWXAPI getWxApi() {
		if (instance.wxApi == null) {
			instance.registerWxApi(instance);
		}
		return instance.wxApi;
	}

    public static RefWatcher getRefWatcher() {
        return instance.refWatcher;
    }

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any initializer runs, so code reached from the calls below that uses
		// getInstance gets this object rather than null.
		instance = this;

		refWatcher = LeakCanary.install(this);

		LocalNotificationManager.init(this);
		AnalyticsTracker.init(this);
		AnalyticsTracker.setChannel(ChannelUtils.getChannel(this, true));
		AnalyticsTracker.start();
        MYLogManager.getInstance().start();

		AnalyticsConfig.setChannel(ChannelUtils.getChannel(instance));
		MobclickAgent.openActivityDurationTrack(false);
		AppInitializer.init(this);
		PushManager.init();
		UtilsInitializer.init(this);
		ApiConfig.init();
        // Registers the handle eagerly, so getWxApi normally skips its lazy path.
        registerWxApi(this);
        //起动局部通知
        LocalNotificationScheduler.getInstance().start();
		CacheInitializer.init();
		DatabaseInitializer.init();
		LiveImInitializer.init(this);

		SDKInitializer.initialize(getApplicationContext());

        TalkingDataAppCpa.init(this, "YOUR_TALKING_DATA_APP_ID", ChannelUtils.getChannel(instance));
	}

    @Override
    public void onLowMemory() {
        // Runs on every low-memory callback, before super.
        Ntalker.getInstance().destroyAllChatSession();
        super.onLowMemory();
    }

	@Override
	public void onTrimMemory(int level) {
        // Destroys sessions at any trim level, since level is not checked.
        Ntalker.getInstance().destroyAllChatSession();
		super.onTrimMemory(level);
	}
}
