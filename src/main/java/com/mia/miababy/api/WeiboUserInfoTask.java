/*
 * Runs on a background thread and requests the authorized user's Weibo profile through UsersAPI.
 * It uses the parent listener's activity and the OAuth token, and routes the answer to a
 * WeiboUserInfoListener.
 */
package com.mia.miababy.api;

import com.mia.miababy.model.WeiBoToken;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.UsersAPI;

final class WeiboUserInfoTask implements Runnable {
	final WeiboLoginListener parent;
	final Oauth2AccessToken oauthToken;
	final WeiBoToken weiboToken;

	WeiboUserInfoTask(WeiboLoginListener parent, Oauth2AccessToken oauthToken, WeiBoToken weiboToken) {
		this.parent = parent;
		this.oauthToken = oauthToken;
		this.weiboToken = weiboToken;
	}

	@Override
	public void run() {
		UsersAPI mUsersAPI = new UsersAPI(
				parent.activity,
				"YOUR_WEIBO_APP_KEY",
				oauthToken);
		// uid must be a decimal string, otherwise parseLong throws a NumberFormatException on this
		// thread.
		mUsersAPI.show(
				Long.parseLong(weiboToken.uid),
				new WeiboUserInfoListener(parent.callback, weiboToken));
	}
}
