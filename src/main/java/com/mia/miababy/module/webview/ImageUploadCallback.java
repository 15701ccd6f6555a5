/*
 * Reports one image upload to the page under the callback id captured when the upload was
 * requested. On success the server path is sent as serverPath with code 0. On failure the page
 * gets code 1007 with an error reason and no data.
 */
package com.mia.miababy.module.webview;

import com.mia.miababy.module.webview.sharing.ImageUploader;

import org.json.JSONObject;

final class ImageUploadCallback implements ImageUploader.UploadCallback {
    final JsBridgeHandler bridge;
    final String callbackId;

    ImageUploadCallback(JsBridgeHandler handler, String callbackId) {
        bridge = handler;
        this.callbackId = callbackId;

    }

    @Override
    public final void onUploaded(boolean success, String imagePath) {
        if (success) {
            try {
                JSONObject data = new JSONObject();
                data.put("serverPath", imagePath);
                bridge.sendCallback(callbackId, 0, null, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            bridge.sendCallback(callbackId, 1007, "网络出错或选择的图片不存在", null);
        }
    }
}
