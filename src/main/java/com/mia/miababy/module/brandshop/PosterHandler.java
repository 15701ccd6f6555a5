/*
 * Receives ShareImageThread's result on the poster view's handler thread. Message 0 renders the
 * view to an image file and reports its path; any other value reports failure. Both paths use
 * view.listener, which bind sets before the thread starts.
 */
package com.mia.miababy.module.brandshop;

import android.os.Handler;
import android.os.Message;

final class PosterHandler extends Handler {

    final BrandShopSharePosterView view;

    PosterHandler(BrandShopSharePosterView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            //图片下载成功，截图回调
            this.view.listener.onShareSuccess(this.view.getShareImagePath());
        } else {
            this.view.listener.onShareFailed();
        }
    }
}
