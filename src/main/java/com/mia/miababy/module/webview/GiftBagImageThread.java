/*
 * Worker that starts the gift-bag poster's image loads, waits on the owner's latch for at most 10
 * seconds, then posts a result code to the owner's handler. There are four images: background,
 * product picture, sharer avatar (rounded) and product icon. For each one, a nonempty URL starts a
 * load with a GiftBagImageCallback, and an empty URL counts the latch down at once.
 */
package com.mia.miababy.module.webview;

import android.text.TextUtils;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.WebViewShareImageInfo;

import java.util.concurrent.TimeUnit;

final class GiftBagImageThread extends Thread {
    GiftBagImageThread(WebViewProGiftBagShareImage owner, WebViewShareImageInfo info,
            int total) {
        this.owner = owner;
        this.info = info;
        this.total = total;
    }

    @Override
    public final void run() {
        if (TextUtils.isEmpty(info.share_bg_img)) {
            owner.loadLatch.countDown();
        } else {
            ImageHelper.loadBitmapWithCallback(info.share_bg_img,
                    new GiftBagImageCallback(owner, owner.mBgImg, false));
        }
        if (TextUtils.isEmpty(info.item_pic)) {
            owner.loadLatch.countDown();
        } else {
            ImageHelper.loadBitmapWithCallback(
                    info.item_pic,
                    new GiftBagImageCallback(owner, owner.mProductImage, false));
        }
        if (TextUtils.isEmpty(info.sharer_avatar)) {
            owner.loadLatch.countDown();
        } else {
            ImageHelper.loadBitmapWithCallback(
                    info.sharer_avatar,
                    new GiftBagImageCallback(owner, owner.mHeaderImage, true));
        }

        if (TextUtils.isEmpty(info.item_icon)) {
            owner.loadLatch.countDown();
        } else {
            ImageHelper.loadBitmapWithCallback(
                    info.item_icon,
                    new GiftBagImageCallback(owner, owner.mProductIcon, false));
        }
        try {
            // The timeout bounds the wait if a load never calls back; the result is sent either
            // way, also after an interrupt.
            owner.loadLatch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // what is 0 only when loadedCount reached total, the number of nonempty URLs. Example:
        // with total 3 and one failed load, loadedCount is 2, so 1 is sent.
        owner.handler.sendEmptyMessage(owner.loadedCount < total ? 1 : 0);
    }

    final WebViewProGiftBagShareImage owner;
    final WebViewShareImageInfo info;
    final int total;
}
