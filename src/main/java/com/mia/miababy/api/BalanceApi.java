/*
 * Fetches one page of the user's balance list, sending only the page number through
 * BaseApi.getHost on the current API host.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.UserBalanceList;

import java.util.HashMap;
import java.util.Map;

public final class BalanceApi extends BaseApi {

    public static void getUserBalanceList(ApiCallbacks.ResponseCallback<UserBalanceList> responseCallback, int page) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        getHost("/balance/getUserBalanceList/", UserBalanceList.class, responseCallback, params);
    }
}
