/*
 * Handles the token-exchange reply. When it holds both access_token and openid, a second request
 * for the user profile is queued with a WeixinUserInfoCallback that carries the token. An alert
 * response is reported as onLoginCancel.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.WeiXinToken;
import com.mia.miababy.model.WeiXinUserInfo;
import com.mia.miababy.network.GsonRequest;

final class WeixinTokenCallback extends ApiCallbacks.ResponseCallback<WeiXinToken> {
	final QqLogin.LoginCallback callback;

	WeixinTokenCallback(QqLogin.LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(BaseDTO data) {
		WeiXinToken token = (WeiXinToken) data;
		// A null token, or one missing either field, stops the flow without calling the
		// LoginCallback.
		if (token != null && !TextUtils.isEmpty(token.access_token) && !TextUtils.isEmpty(token.openid)) {
			String url = "https://api.weixin.qq.com/sns/userinfo?openid=" + token.openid + "&access_token=" + token.access_token;
			ApiCallbacks.ResponseCallback userInfoCallback = new WeixinUserInfoCallback(token, callback);
			GsonRequest request = new GsonRequest(url, WeiXinUserInfo.class, userInfoCallback.responseListener(), userInfoCallback.errorListener());
			WeixinLogin.enqueue(request);
		}
	}

	@Override
	public void onAlert(BaseDTO data) {
		callback.onLoginCancel();
	}
}
