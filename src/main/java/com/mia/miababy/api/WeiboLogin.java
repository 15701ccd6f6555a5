/*
 * Drives Weibo single sign-on through one shared SsoHandler. createSsoHandler must run first to
 * build the handler from the app key, redirect address and scope list. authorize then starts the
 * flow with a WeiboLoginListener, and handleAuthResult passes the activity result back to the
 * handler and drops it.
 */
package com.mia.miababy.api;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public final class WeiboLogin {
	
	private static SsoHandler ssoHandler;
	
	public static void authorize(Activity activity, QqLogin.LoginListener listener, QqLogin.LoginCallback callback) {
		ssoHandler.authorize(new WeiboLoginListener(listener, activity, callback));
	}
	
	public static SsoHandler createSsoHandler(Activity activity) {
		AuthInfo mWeiboAuthInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,"
				+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
				+ "follow_app_official_microblog," + "invitation_write");
		ssoHandler = new SsoHandler(activity, mWeiboAuthInfo);
		return ssoHandler;
	}
	
	public static void handleAuthResult(int requestCode, int resultCode, Intent data) {
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			// Clearing the field makes each handler single-use, so authorize needs a new
			// createSsoHandler call afterwards.
			ssoHandler = null;
		}
	}
}
