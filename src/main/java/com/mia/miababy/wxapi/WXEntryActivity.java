/*
 * Entry activity for WeChat SDK callbacks. A fresh launch and a reused instance both pass the
 * intent to the shared WeChat API, which then calls onReq or onResp on this activity. Each
 * response becomes an app-side effect: a local broadcast with the login code, a pay-result event
 * after a mini program returns, or a share-result event with a toast. The activity then finishes
 * itself.
 */
package com.mia.miababy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.model.ShareTransaction;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        AppInitializer.getWxApi().handleIntent(this.getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent delivered to the reused
		// activity.
		setIntent(intent);
        AppInitializer.getWxApi().handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Request type 4 opens the app start screen, and every request ends by finishing the
		// activity.
		if(req.getType() == 4) {
			ActivityLauncher.openAppStart(this);
		}
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.getType()) {
			case 1:
				// 微信登录请求的回调
				String code = ((SendAuth.Resp)resp).code;
				// The code reaches listeners through a local broadcast under the action
				// ACTION_WX_LOGIN_SUCEESS. A toast is shown separately for a cancel or any other
				// failure.
				if(code != null) {
					Log.v("code:", "received");
					Intent intent = new Intent();
					intent.setAction("ACTION_WX_LOGIN_SUCEESS");
					intent.putExtra("code", code);
					LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
				}
				int errCode = resp.errCode;
				if (errCode != BaseResp.ErrCode.ERR_OK) {
					int stringResId = errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? R.string.Weixin_login_cancel : R.string.Weixin_login_fail;
					AppUtils.showToast(getString(stringResId));
				}
				break;
			case 19:{
				ActivityLauncher.openAppStart(this);
				WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
				String extraData =launchMiniProResp.extMsg;
                // Pay success is reported only when extMsg parses as JSON with paysuccess equal to
                // yes. An unparsable message leaves json null and reports failure, and an empty
                // extMsg dispatches nothing.
                if (!TextUtils.isEmpty(extraData)){
                    JSONObject json = null;
                    try {
                        json = new JSONObject(extraData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String payStatus = json != null ? json.optString("paysuccess") : null;
                    EventDispatcher.dispatchWeChatPay(!TextUtils.isEmpty(payStatus) && "yes".equals(payStatus));
                    finish();
                }
				break;
			}
			case 2:
				int shareErrCode = resp.errCode;
				AppUtils.showToast(getString(shareErrCode == BaseResp.ErrCode.ERR_OK ? R.string.Weixin_share_success : (shareErrCode == BaseResp.ErrCode.ERR_USER_CANCEL ? R.string.Weixin_share_cancel : R.string.Weixin_share_fail)));
				handleShareResult(resp.transaction, shareErrCode);
		}

		finish();
	}

	/**
	 * 处理分享结果
	 */
	private void handleShareResult(String transaction, int code) {
		// A transaction that cannot be parsed clears the pending share target instead of
		// dispatching a result.
		ShareTransaction shareTransaction = ShareTransaction.fromJson(transaction);
		if (shareTransaction == null) {
			Log.e("WXEntryActivity", "handleShareResult transaction is null");
			EventDispatcher.clearShareTarget();
		} else {
			EventDispatcher.dispatchShare(shareTransaction.id, shareTransaction.platform, code == BaseResp.ErrCode.ERR_OK);
		}
	}

}
