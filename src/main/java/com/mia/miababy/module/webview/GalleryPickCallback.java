package com.mia.miababy.module.webview;

import com.mia.miababy.module.webview.sharing.ImageUploader;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class GalleryPickCallback implements ImageUploader.UploadListener {
    final JsBridgeHandler bridge;

    GalleryPickCallback(JsBridgeHandler handler) {
        bridge = handler;
    }

    @Override
    public final void onUploadResults(List<String> selected) {
        try {
            JSONObject data = new JSONObject();
            JSONArray array = new JSONArray();
            // List order is kept, and an empty list still sends an empty array.
            for (String item : selected) {
                array.put("miaresource://" + item);
            }
            data.put("localPaths", array);
            bridge.sendCallback(bridge.imagePickCallbackId, 0, null, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
