/*
 * Turns a load thread's result into listener calls on the Looper of the thread that created this
 * handler. A what of 0 passes getShareImagePath() to onImagePathReady; any other value calls
 * onLoadFinished.
 */
package com.mia.miababy.module.webview;

import android.os.Handler;
import android.os.Message;

final class ShareImageHandler extends Handler {

    final WebViewPlusGiftBagShareImage image;

    ShareImageHandler(WebViewPlusGiftBagShareImage image) {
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
