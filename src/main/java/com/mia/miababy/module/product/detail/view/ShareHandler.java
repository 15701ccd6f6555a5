/*
 * Handler that receives the outcome of ShareImageLoadThread. A what of 0 calls onImagesReady, and
 * any other value shows the download-failed toast.
 */
package com.mia.miababy.module.product.detail.view;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

final class ShareHandler extends Handler {
    final ProductDetailShareView shareView;

    ShareHandler(ProductDetailShareView shareView) {
        // The no-argument Handler constructor binds to the looper of the thread that constructs
        // it, so messages from the load thread are handled there.
        super();
        this.shareView = shareView;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == 0) {
            ProductDetailShareView.onImagesReady(shareView);
        }else{
            AppUtils.showToast(R.string.sns_share_download_failed);
        }
    }
}
