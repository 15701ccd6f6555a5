/*
 * Loads poster images away from the calling thread. It starts loads for the main image and the
 * avatar when their URLs are non-empty, waits on the poster's latch, then sends 0 to the poster
 * handler if every expected image succeeded and 1 otherwise.
 */
package com.mia.miababy.module.brandshop;

import android.text.TextUtils;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.BrandShopListShareInfo;

import java.util.concurrent.TimeUnit;

final class ShareImageThread extends Thread {

    final BrandShopSharePosterView posterView;
    final BrandShopListShareInfo info;
    final int imageCount;


    ShareImageThread(BrandShopSharePosterView posterView, BrandShopListShareInfo info, int imageCount) {
        this.posterView = posterView;
        this.info = info;
        this.imageCount = imageCount;
    }

    @Override
    public final void run() {
        super.run();
        if (!TextUtils.isEmpty(this.info.img_url)) {
            ImageHelper.loadBitmapWithCallback(this.info.img_url, new BlurredImageCallback(this));
        }
        if (!TextUtils.isEmpty(this.info.icon)) {
            ImageHelper.loadBitmapWithCallback(this.info.icon, new HeaderIconCallback(this));
        }

        try {
            // Waits at most 10 seconds; on timeout it carries on and judges by loadedCount alone.
            this.posterView.latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // For example, with two images expected and only the avatar loaded, loadedCount 1 < 2
        // gives message 1 and the share fails.
        this.posterView.handler.sendEmptyMessage(this.posterView.loadedCount < this.imageCount ? 1 : 0);
    }
}
