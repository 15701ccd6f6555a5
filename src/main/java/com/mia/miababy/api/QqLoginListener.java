/*
 * Receives the QQ SDK's authorization result and copies its token fields into a QQToken. It
 * applies them to a Tencent instance and then requests the user profile, whose answer
 * QqUserInfoListener passes to the LoginCallback. Errors and cancellation go to the LoginListener
 * instead.
 */
package com.mia.miababy.api;

import android.app.Activity;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.model.QQToken;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QqLoginListener implements IUiListener {
	final QqLogin.LoginListener listener;
	final Activity activity;
	final QqLogin.LoginCallback callback;

	QqLoginListener(QqLogin.LoginListener listener, Activity activity, QqLogin.LoginCallback callback) {
		this.listener  = listener;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onError(UiError error) {
		listener.onLoginError();
	}

	@Override
	public void onComplete(Object response) {
		JSONObject tokenInfoJson = (JSONObject)response;
		// A missing key makes getString throw a JSONException, which the catch reports as a login
		// error rather than letting it escape.
		try {
			QQToken tempToken=new QQToken();
			tempToken.setAccess_token(tokenInfoJson.getString("access_token"));
			tempToken.setPay_token(tokenInfoJson.getString("pay_token"));
			tempToken.setOpenid(tokenInfoJson.getString("openid"));
			tempToken.setExpires_in(tokenInfoJson.getString("expires_in"));
			if(tempToken.getAccess_token() != null){
				listener.onLoginStart();

				// The instance is given the openid and token so that UserInfo can authenticate the
				// profile request made with getQQToken.
				Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppInitializer.getApplication());
				tencent.setOpenId(tempToken.getOpenid());
				tencent.setAccessToken(tempToken.getAccess_token(), tempToken.getExpires_in());
				new UserInfo(activity, tencent.getQQToken()).getUserInfo(new QqUserInfoListener(callback, tempToken));
			}
		} catch (Exception e) {
			listener.onLoginError();
		}
	}

	@Override
	public void onCancel() {
		listener.onLoginCancel();
	}
}
