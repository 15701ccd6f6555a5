package com.mia.miababy.wxapi;

import com.mia.miababy.utils.EventDispatcher;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives the WeChat SDK's pay result and hands it to the screen that started the payment (the
 * WeChat pay target of EventDispatcher), then finishes; other callbacks are handled as the WeChat
 * entry activity handles them.
 */
public class WXPayEntryActivity extends WXEntryActivity {

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			EventDispatcher.dispatchWeChatPay(resp.errCode == BaseResp.ErrCode.ERR_OK);
			finish();
			return;
		}
		super.onResp(resp);
	}

}
