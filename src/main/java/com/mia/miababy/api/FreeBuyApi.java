/*
 * Issues the three zero-yuan-buy requests through the inherited getHostWithParams, each with a
 * fixed path, a response DTO class and the caller's callback; the share and rule calls also
 * identify the promotion.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.FreeBuyCurrent;
import com.mia.miababy.dto.FreeBuyRule;
import com.mia.miababy.dto.ShareInfo;

/**
 * 0元购接口
 */
public final class FreeBuyApi extends BaseApi{

	private static final String FREE_BUY_CURRENT_URL = "/operation/userPanicBuyInfo/"; //获取当前 0元购 的信息
	private static final String FREE_BUY_SHARE_INFO_URL = "/operation/userPanicBuyShare/"; //获取 0元购信息 的分享信息
    private static final String FREE_BUY_RULE_URL = "/operation/userPanicBuyRule/";


	/**
	 * 获取当前 0元购 的信息
	 */
	public static void getFreeBuyCurrent(ApiCallbacks.ResponseCallback<FreeBuyCurrent> callback) {
		// Takes no id: unlike the share and rule calls, nothing here names a promotion.
		getHostWithParams(FREE_BUY_CURRENT_URL, FreeBuyCurrent.class, callback);
	}

	/**
	 * 获取 0元购信息 的分享信息
	 * @param promotion_id 0元购id
	 */
	public static void getFreeBuyShareInfo(String promotion_id, ApiCallbacks.ResponseCallback<ShareInfo> callback){
		// The promotion id goes out under the key "id", as it does in getFreeBuyRule.
		BaseApi.getHostWithParams(FREE_BUY_SHARE_INFO_URL, ShareInfo.class, callback, new ApiParam("id", promotion_id));
	}

    /**
     * Same request shape as getFreeBuyShareInfo, only on the rule path and with a FreeBuyRule
     * result.
     */
    public static void getFreeBuyRule(String promotion_id, ApiCallbacks.ResponseCallback<FreeBuyRule> callback){
        BaseApi.getHostWithParams(FREE_BUY_RULE_URL, FreeBuyRule.class, callback, new ApiParam("id", promotion_id));
    }

}
