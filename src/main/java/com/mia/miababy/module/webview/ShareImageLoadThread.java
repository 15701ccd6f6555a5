/*
 * Background thread that starts four image loads for a share picture, waits for them, and reports
 * the outcome to the image's handler. The last loadImage argument is true only for the sharer
 * avatar.
 */
package com.mia.miababy.module.webview;

import android.widget.ImageView;

import com.mia.miababy.model.WebViewShareImageInfo;

import java.util.concurrent.TimeUnit;

final class ShareImageLoadThread extends Thread {

    final WebViewPlusGiftBagShareImage image;
    final WebViewShareImageInfo info;
    final int slotIndex;

    ShareImageLoadThread(WebViewPlusGiftBagShareImage image, WebViewShareImageInfo info, int slotIndex) {
        this.image = image;
        this.info = info;
        this.slotIndex = slotIndex;
    }

    @Override
    public void run() {
        WebViewPlusGiftBagShareImage.loadImage(this.image, this.info.share_bg_img, this.image.mBgImg, false);
        WebViewPlusGiftBagShareImage.loadImage(this.image, this.info.item_pic, this.image.mProductImage, false);
        WebViewPlusGiftBagShareImage.loadImage(this.image, this.info.sharer_avatar, this.image.mHeaderImage, true);
        WebViewPlusGiftBagShareImage.loadImage(this.image, this.info.item_icon, this.image.mProductIcon, false);

        try {
            // Waits at most 10 s, and after a timeout or interrupt it still goes on to the check.
            // With slotIndex 4 and loadedCount 3, message 1 is sent; with 4 loaded, message 0 is
            // sent.
            this.image.loadLatch.await(10L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // 1 when fewer images loaded than expected, 0 otherwise
        if (this.image.loadedCount < this.slotIndex) {
            this.image.handler.sendEmptyMessage(1);
        } else {
            this.image.handler.sendEmptyMessage(0);
        }
    }
}
