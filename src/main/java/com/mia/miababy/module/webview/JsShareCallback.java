/*
 * Relays share outcomes to the page under one callback id. A saved share reports the platform with
 * code 0, and a finished share reports 1006 or 1005 depending on success. An unsupported mode
 * reports 1004 together with the mode's name.
 */
package com.mia.miababy.module.webview;

import com.mia.miababy.module.webview.sharing.ShareHelper;

import org.json.JSONObject;

final class JsShareCallback implements ShareHelper.ShareCallback {
    final JsBridgeHandler bridge;
    final String callbackId;

    JsShareCallback(JsBridgeHandler handler, String callbackId) {
        bridge = handler;
        this.callbackId = callbackId;
    }

    @Override
    public final void onSaved(String platform) {
        JSONObject json = new JSONObject();
        try {
            json.put("platform", platform);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bridge.sendCallback(callbackId, 0, null, json);
    }

    @Override
    public final void onShareFinished(boolean successful) {
        // successful true maps to 1006 and false to 1005; both carry the same reason text.
        int code = successful ? 1006 : 1005;
        bridge.sendCallback(callbackId, code, "分享失败", null);
    }

    @Override
    public final void onUnsupportedMode(String mode) {
        bridge.sendCallback(callbackId, 1004, "不支持的分享模式: " + mode, null);
    }
}
