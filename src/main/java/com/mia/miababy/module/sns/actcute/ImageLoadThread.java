/*
 * Fills the five image slots of an ActcuteShareImageView off the UI thread and then reports one
 * result to the listener. Each slot either starts an asynchronous ImageHelper load with an
 * ImageLoadCallback, or counts the latch down itself when its URL is empty. The thread then waits
 * on the latch for at most ten seconds. Success requires all five slots to have loaded.
 */
package com.mia.miababy.module.sns.actcute;

import android.text.TextUtils;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.ActcuteShare;

import java.util.concurrent.TimeUnit;

final class ImageLoadThread extends Thread {
    final ActcuteShareImageView view;
    final ActcuteShare share;
    final ActcuteShareImageView.ShareImageListener listener;

    ImageLoadThread(ActcuteShareImageView view, ActcuteShare share, ActcuteShareImageView.ShareImageListener listener) {
        this.view = view;
        this.share = share;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // An empty URL counts down without touching loadedCount. Any empty image URL therefore
        // makes the result onFailed.
        if (TextUtils.isEmpty(share.bg_image_url)) {
            view.imageLatch.countDown();
        } else {
            ImageHelper.loadBitmapWithCallback(share.bg_image_url, new ImageLoadCallback(view, view.backgroundView));
        }

        if (TextUtils.isEmpty(share.share_image_url)) {
            view.imageLatch.countDown();
        } else {
            ImageHelper.loadBitmapWithCallback(share.share_image_url, new ImageLoadCallback(view, view.shareImageView));
        }

        if (TextUtils.isEmpty(share.header_url)) {
            view.imageLatch.countDown();
        } else {
            ImageHelper.loadBitmapWithCallback(share.header_url, new ImageLoadCallback(view, view.headerView));
        }

        if (TextUtils.isEmpty(share.piece_image_url_1)) {
            view.imageLatch.countDown();
        } else {
            ImageHelper.loadBitmapWithCallback(share.piece_image_url_1, new ImageLoadCallback(view, view.prefixImageView));
        }

        if (TextUtils.isEmpty(share.piece_image_url_2)) {
            view.imageLatch.countDown();
        } else {
            ImageHelper.loadBitmapWithCallback(share.piece_image_url_2, new ImageLoadCallback(view, view.postfixImageView));
        }

        // Returns after ten seconds even if some loads have not reported; those slots count as not
        // loaded. An interrupt is only logged and falls through to the same check.
        try {
            view.imageLatch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Example: four images arrive and one fails, so loadedCount is 4 and onFailed runs. With a
        // null listener nothing is reported.
        if (view.loadedCount < 5 && listener != null) {
            listener.onFailed();
        } else if (listener != null) {
            listener.onSucceeded();
        }
    }
}
