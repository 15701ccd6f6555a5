package com.mia.miababy.api;

import com.mia.miababy.model.QQToken;
import com.mia.miababy.model.QQUserInfo;
import com.mia.miababy.utils.JsonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Reads the QQ user's profile after sign-in and hands token and profile to the login callback.
 */
final class QqUserInfoListener implements IUiListener {
	final QqLogin.LoginCallback callback;
	final QQToken token;

	QqUserInfoListener(QqLogin.LoginCallback callback, QQToken token) {
		this.callback = callback;
		this.token = token;
	}

	@Override
	public void onComplete(Object response) {
		QQUserInfo userInfo = JsonUtils.fromJson(String.valueOf(response), QQUserInfo.class);
		if (userInfo != null) {
			userInfo.authtype = 3;
			token.authtype = 3;
			callback.onLoginSuccess(token, userInfo);
		}
	}

	@Override
	public void onError(UiError error) {
		callback.onLoginCancel();
	}

	@Override
	public void onCancel() {
		callback.onLoginCancel();
	}
}
