/*
 * Runs WeChat login in two stages. sendAuthRequest asks the installed WeChat app for an
 * authorization code, and loginWithCode exchanges that code for a token through the shared request
 * queue. WeixinTokenCallback and WeixinUserInfoCallback then fetch the profile and report to the
 * LoginCallback. init must be called before sendAuthRequest so that weixinApi is set.
 */
package com.mia.miababy.api;

import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.model.WeiXinToken;
import com.mia.miababy.network.GsonRequest;
import com.mia.miababy.utils.AppUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WeixinLogin extends BaseApi {

	private static IWXAPI weixinApi;

	public static void sendAuthRequest() {
		if (!ShareHelper.isWxAppInstalled()) {
			AppUtils.showToast(R.string.Weixin_not_install_notify_login);
			return;
		}
		// If the installed app reports a lower supported-API level, a toast is shown and no
		// request is sent.
		if (weixinApi.getWXAppSupportAPI() < 620823552) {
			AppUtils.showToast(R.string.Weixin_not_support_API);
			return;
		}
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "none";
		weixinApi.sendReq(req);
	}

	public static void init() {
		weixinApi = AppInitializer.getWxApi();
	}

	public static void loginWithCode(String code, final QqLogin.LoginCallback callback) {
		String appSecret = AppInitializer.isOtherPackage() ? "YOUR_WECHAT_APP_SECRET_ALT" : "YOUR_WECHAT_APP_SECRET";

		String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + AppUtils.getWeChatAppId() + "&secret=" + appSecret + "&code=" + code
				+ "&grant_type=authorization_code";

		// The raw-typed callback supplies both Volley-style listeners, so WeixinTokenCallback sees
		// either the parsed token or the error.
		ApiCallbacks.ResponseCallback responseCallback = new WeixinTokenCallback(callback);
		GsonRequest gsonRequest = new GsonRequest(url, WeiXinToken.class, responseCallback.responseListener(), responseCallback.errorListener());
		enqueue(gsonRequest);
	}
}
