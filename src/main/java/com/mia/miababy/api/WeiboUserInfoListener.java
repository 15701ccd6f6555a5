/*
 * Parses the Weibo profile reply with Gson. When the profile has idstr and name, it stamps
 * authtype 2 on both the token and the profile and passes them to onLoginSuccess. A request
 * exception is reported as onLoginCancel.
 */
package com.mia.miababy.api;

import com.google.gson.Gson;
import com.mia.miababy.model.WeiBoToken;
import com.mia.miababy.model.WeiBoUserInfo;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class WeiboUserInfoListener implements RequestListener {
	final QqLogin.LoginCallback callback;
	final WeiBoToken token;

	WeiboUserInfoListener(QqLogin.LoginCallback callback, WeiBoToken token) {
		this.callback = callback;
		this.token  = token;
	}

	@Override
	public void onWeiboException(WeiboException arg0) {
		callback.onLoginCancel();
	}

	@Override
	public void onComplete(String result) {
		final Gson gson = new Gson();
		WeiBoUserInfo userInfo=gson.fromJson(result, WeiBoUserInfo.class);
		// A null or incomplete profile leads to no callback at all.
		if(userInfo != null  && userInfo.idstr != null && userInfo.name != null){
			token.authtype = 2;
			userInfo.authtype = 2;
			callback.onLoginSuccess(token, userInfo);
		}
	}
}
