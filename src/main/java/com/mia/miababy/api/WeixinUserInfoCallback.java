/*
 * Completes WeChat login. A profile with unionid and openid gets authtype 4 stamped on it and on
 * the token, and then both go to onLoginSuccess. An alert response becomes onLoginCancel.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.WeiXinToken;
import com.mia.miababy.model.WeiXinUserInfo;

final class WeixinUserInfoCallback extends ApiCallbacks.ResponseCallback<WeiXinUserInfo> {
	final WeiXinToken token;
	final QqLogin.LoginCallback callback;

	WeixinUserInfoCallback(WeiXinToken token, QqLogin.LoginCallback callback) {
		this.token = token;
		this.callback = callback;
	}

	@Override
	public void onSuccess(BaseDTO data) {
		WeiXinUserInfo userInfo = (WeiXinUserInfo) data;
		// A null profile, or one missing either id, produces no callback at all.
		if (userInfo != null && userInfo.unionid != null && userInfo.openid != null) {
			userInfo.authtype = 4;
			token.authtype = 4;
			callback.onLoginSuccess(token, userInfo);
		}
	}

	@Override
	public void onAlert(BaseDTO data) {
		callback.onLoginCancel();
	}
}
