/*
 * Worker for the plus gift-bag poster. It asks the owner to load the product picture and the
 * sharer avatar (the avatar with the flag set true) and waits on the owner's latch for at most 10
 * seconds. It then posts 0 to the handler if loadedCount reached total, and 1 otherwise.
 */
package com.mia.miababy.module.webview;

import com.mia.miababy.model.WebViewShareImageInfo;

import java.util.concurrent.TimeUnit;

final class PlusGiftBagImageThread extends Thread {
    PlusGiftBagImageThread(WebViewPlusGiftBagShareNewImage owner,
            WebViewShareImageInfo info, int total) {
        this.owner = owner;
        this.info = info;
        this.total = total;
    }

    @Override
    public final void run() {
        WebViewPlusGiftBagShareNewImage.loadImage(owner, info.item_pic, owner.mProductImage, false);
        WebViewPlusGiftBagShareNewImage.loadImage(owner, info.sharer_avatar, owner.mHeaderImage, true);

        // The result is posted even when the wait times out or is interrupted.
        try {
            owner.loadLatch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        owner.handler.sendEmptyMessage(owner.loadedCount < total ? 1 : 0);
    }

    final WebViewPlusGiftBagShareNewImage owner;
    final WebViewShareImageInfo info;
    final int total;
}
