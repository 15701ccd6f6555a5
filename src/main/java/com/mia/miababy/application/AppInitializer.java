/*
 * Prepares the app at startup in two stages. initialize records the Application and the package
 * flag and sets up image loading and pull-to-refresh headers, then calls initServices only if the
 * privacy protocol has been accepted; otherwise the SDKs stay off until initServices is called
 * separately. initServices starts crash reporting, analytics, WeChat, leak watching, push and chat
 * support, and fills static fields that the getters return. getWxApi and getLeakWatcher therefore
 * return null until initServices has run in the main process.
 */
package com.mia.miababy.application;

import android.app.Application;
import android.text.TextUtils;

import com.mia.analytics.api.Analytics;
import com.mia.commons.AppContext;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.ptr.PullToRefresh;
import com.mia.emoji.AppEmojiProvider;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.cache.PermissionCache;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.welcome.WelcomeLifecycleCallbacks;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ChannelUtils;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.PushManager;
import com.mia.miababy.utils.log.CrashReportHelper;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.taobao.accs.utl.UtilityImpl;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vanniktech.emoji.EmojiManager;

import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public final class AppInitializer {
	private static Application application;
	private static IWXAPI wxApi;
	private static boolean  otherPackage;
	private static RefWatcher leakWatcher;

	public static void initialize(Application application) {
		AppInitializer.application = application;
		// True when the running package name is anything other than "com.mia.miababy";
		// isOtherPackage reports it.
		otherPackage = !"com.mia.miababy".equals(application.getPackageName());
		AppContext.setContext(application);
		ImageHelper.init(application);
		PullToRefresh.init(new HeaderFactory());

		boolean privacyAccepted = PermissionCache.isPrivacyProtocolAccepted();
		if (privacyAccepted) {
			initServices(application);
		}
	}

	/**
	 * 初始化SDKs
	 */
	public static void initServices(Application application) {
		// Runs before the process check, so crash reporting starts in every process.
		CrashReportHelper.initCrashReport();
		if (AppUtils.isMainProcess()) {
			leakWatcher = LeakCanary.install(application);
			String channel = ChannelUtils.getChannelChecked(application, true);
			if (OnlineConfigCache.getOnlineConfig().domain != null) {
				DomainConfig.applyDomainInfo(OnlineConfigCache.getOnlineConfig().domain);
			}
			Analytics.init(application, "miababy_android");
			Analytics.resetSession();
			Analytics.setChannel(channel);
			Analytics.flushEvents();
			Analytics.flushPages();
			if (OnlineConfigCache.getOnlineConfig() != null && OnlineConfigCache.getOnlineConfig().domain != null && !TextUtils.isEmpty(OnlineConfigCache.getOnlineConfig().domain.mlog_domain)) {
				Analytics.setUploadUrl("https://" + OnlineConfigCache.getOnlineConfig().domain.mlog_domain);
			} else {
				Analytics.setUploadUrl(DomainConfig.mlogUrl);
			}
			IWXAPI api = WXAPIFactory.createWXAPI(application, AppUtils.getWeChatAppId(), true);
			api.registerApp(AppUtils.getWeChatAppId());
			wxApi = api;


			application.registerActivityLifecycleCallbacks(new WelcomeLifecycleCallbacks());
			// Umeng and TalkingData statistics start on InitializeService's worker thread.
			InitializeService.start(application);
		}

		//只有主进程运行的是需要用到判断
		if (UtilityImpl.isMainProcess(application)) {
			VivoRegister.register(application);
			MiPushRegistar.register(application, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
		}
		if (AppUtils.isMainProcess()) {
			CustomerServiceChat.initSobotSdk();
		}
		// Emoji and push setup run in every process that reaches initServices.
		EmojiManager.install(new AppEmojiProvider());
		PushManager.initPush(application);
	}

	public static Application getApplication() {
		return application;
	}

	public static IWXAPI getWxApi() {
		return wxApi;
	}

	public static RefWatcher getLeakWatcher() {
		return leakWatcher;
	}

	public static boolean isOtherPackage() {
		return otherPackage;
	}

}
