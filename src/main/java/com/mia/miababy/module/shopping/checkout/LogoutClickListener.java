/*
 * Logs the user out from a dialog button. It clears local caches and stored tokens and numbers,
 * ends the session, cancels notifications, closes the live float window, schedules the messaging
 * disconnect, opens the login screen, exits the customer-service chat and updates crash-report
 * user data.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.mia.miababy.api.NewsApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.live.view.LiveFloatWindow;
import com.mia.miababy.cache.SinaWeiboTokenPrefs;
import com.mia.miababy.cache.UserNumberPrefs;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.PushManager;
import com.mia.miababy.utils.log.CrashReportHelper;

final class LogoutClickListener implements DialogInterface.OnClickListener {
	final Activity activity;

	LogoutClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		DataCache.clearAll();
		SinaWeiboTokenPrefs.clearSinaToken();
		UserNumberPrefs.clearUserNumbers();
		UserSession.logout();
		PushManager.cancelAllNotifications();
		NewsApi.clearCache();
		LiveFloatWindow.dismiss();
		// Runs the disconnect on the main looper 3 * 1000 = 3000 ms after this click, while the
		// rest of the sequence continues at once.
		new Handler(Looper.getMainLooper()).postDelayed(new ImCacheClearTask(), 3 * 1000);
		ActivityLauncher.openLoginWithoutWeChat((Context) activity);
		CustomerServiceChat.exitChat();
		CrashReportHelper.updateUserData();
	}
}
