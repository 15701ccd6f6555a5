/*
 * Handles the Weibo authorization result. A valid session is copied into a WeiBoToken, the
 * LoginListener is told that login has started, and WeiboUserInfoTask fetches the user profile on
 * a new thread, with the reply reaching the LoginCallback. An invalid session, an SDK exception or
 * a cancellation goes to the LoginListener instead.
 */
package com.mia.miababy.api;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.mia.miababy.model.WeiBoToken;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class WeiboLoginListener implements WeiboAuthListener {
	final QqLogin.LoginListener listener;
	final Activity activity;
	final QqLogin.LoginCallback callback;

	WeiboLoginListener(QqLogin.LoginListener listener, Activity activity, QqLogin.LoginCallback callback) {
		this.listener = listener;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onWeiboException(WeiboException arg0) {
		listener.onLoginError();
	}

	@Override
	public void onComplete(Bundle values) {
		Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
		if (token.isSessionValid()) {
			WeiBoToken authToken = new WeiBoToken();
			authToken.access_token = token.getToken();
			authToken.uid = token.getUid();
			authToken.refresh_token = token.getRefreshToken();
			authToken.expires_time = token.getExpiresTime();
			listener.onLoginStart();
			// The profile fetch runs off the calling thread. The task reads activity and callback
			// from this listener, which is why those fields are package-visible.
			new Thread(new WeiboUserInfoTask(this, token, authToken)).start();
			Log.e("Login", "success");
		} else {
			String code = values.getString("code");
			listener.onLoginError();
		}
	}

	@Override
	public void onCancel() {
		listener.onLoginCancel();
	}

}
