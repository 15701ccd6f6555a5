/*
 * Handler for WebViewPlusGiftBagShareNewImage that runs on the Looper of its creating thread. A
 * what of 0 sends getShareImagePath() to onImagePathReady; any other value calls onLoadFinished.
 */
package com.mia.miababy.module.webview;

import android.os.Handler;
import android.os.Message;

final class ShareNewImageHandler extends Handler {

    final WebViewPlusGiftBagShareNewImage image;

    ShareNewImageHandler(WebViewPlusGiftBagShareNewImage image) {
        this.image = image;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            this.image.listener.onImagePathReady(this.image.getShareImagePath());
        } else {
            this.image.listener.onLoadFinished();
        }
    }
}
