/*
 * Background thread that loads the share view's images and reports through its handler. It always
 * loads the cover image, and loads the moments background only when a URL is set. It waits on a
 * latch sized to that count, then sends 0 if readyCount matches the count and 1 otherwise.
 */
package com.mia.miababy.module.product.detail.view;

import android.text.TextUtils;

import com.mia.commons.image.ImageHelper;

import java.util.concurrent.CountDownLatch;

final class ShareImageLoadThread extends Thread {
    final ProductDetailShareView shareView;

    ShareImageLoadThread(ProductDetailShareView shareView) {
        super();
        this.shareView = shareView;
    }

    @Override
    public final void run() {
        // One latch slot per image to load: 1 without a moments background URL, 2 with one.
        int count;
        if(TextUtils.isEmpty(shareView.shareData.momentsBgUrl)) {
            count = 1;
        }else{
            count = 2;
        }
        CountDownLatch countDownLatch = new CountDownLatch(count);
        // The share view's own imageUrl takes precedence, and an empty one falls back to
        // shareData.picUrl.
        ImageHelper.loadBitmapWithCallback(TextUtils.isEmpty(shareView.imageUrl) ? shareView.shareData.picUrl : shareView.imageUrl, new CoverImageLoadCallback(this, countDownLatch));
        if(!TextUtils.isEmpty(shareView.shareData.momentsBgUrl)) {
            ImageHelper.loadBitmapWithCallback(shareView.shareData.momentsBgUrl, new ExtraImageLoadCallback(this, countDownLatch));
        }
        // The await blocks this thread until each started callback has counted down, whether its
        // load succeeded or failed.
        try {
            countDownLatch.await();
        }catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Example: with a background URL the count is 2, and message 0 is sent only if readyCount
        // equals 2.
        if(shareView.readyCount == count) {
            shareView.handler.sendEmptyMessage(0);
        }else{
            shareView.handler.sendEmptyMessage(1);
        }
    }
}
