package com.mia.miababy.module.webview;

import com.mia.miababy.module.webview.sharing.ImageUploader;

import java.util.List;

import org.json.JSONObject;

final class CameraCaptureCallback implements ImageUploader.UploadListener {
    final JsBridgeHandler bridge;

    CameraCaptureCallback(JsBridgeHandler handler) {
        bridge = handler;
    }

    @Override
    public final void onUploadResults(List<String> selected) {
        try {
            JSONObject data = new JSONObject();
            // An empty list makes get(0) throw; the catch logs it and no callback is sent.
            data.put("localPath", "miaresource://" + selected.get(0));
            bridge.sendCallback(bridge.captureCallbackId, 0, null, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
