/*
 * Finishes a poster share. Both outcomes first hide the activity's progress loading. A ready
 * poster's URL then goes to ShareHelper as an image-file share, with shareToMoments choosing the
 * target, and a failure shows a toast.
 */
package com.mia.miababy.module.order.selectorder;

import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.utils.AppUtils;

final class ShareImageCallback implements RedBagSharePoster.PosterListener {

    final SelectForShareOrderActivity activity;
    final boolean shareToMoments;

    ShareImageCallback(SelectForShareOrderActivity activity, boolean shareToMoments) {
        this.activity = activity;
        this.shareToMoments = shareToMoments;
    }

    @Override
    public final void onPosterReady(String realUrl) {
        this.activity.dismissProgressLoading();
        ShareHelper.shareImageFile("", realUrl, "", this.shareToMoments);
    }

    @Override
    public final void onPosterFailed() {
        this.activity.dismissProgressLoading();
        AppUtils.showToast("图片下载失败，请稍后重试");
    }
}
