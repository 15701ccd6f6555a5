/*
 * Turns the worker's result code into calls on the owner's listener.
 */
package com.mia.miababy.module.webview;

import android.os.Handler;
import android.os.Message;

/**
 * The no-argument Handler constructor binds to the looper of the thread that creates it, here the
 * thread building WebViewProGiftBagShareImage, so these calls run there rather than on the worker.
 */
final class ShareHandler extends Handler {
    ShareHandler(WebViewProGiftBagShareImage owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 0 means every counted image loaded, so the view is measured and saved and the path is
        // passed on. Any other code calls onImagesReady without saving.
        if (msg.what == 0) {
            owner.listener.onImageSaved(owner.getShareImagePath());
        } else {
            owner.listener.onImagesReady();
        }
    }

    final WebViewProGiftBagShareImage owner;
}
