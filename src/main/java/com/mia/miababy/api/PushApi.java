package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

import java.util.HashMap;

/**
 * Push registration requests of the Xiaomi push channel (utils.push.PushReceiver).
 */
public final class PushApi extends BaseApi {

    /**
     * Sends the Xiaomi push registration id, as HomeApi.updateRegId sends Umeng's: a logged-out
     * session sends nothing.
     */
    public static void uploadRegisterId(String registerId) {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("regid", registerId);
        getHost("/account/updateregid", BaseDTO.class, new UpdateRegIdCallback(), params);
    }
}
