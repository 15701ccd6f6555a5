package com.mia.miababy.module.sns.publish.media;

import android.text.TextUtils;

import com.mia.miababy.api.ShareHelper;

/**
 * Same as PreviewShareCallback, except that saving and moments use detailData; sharing to WeChat
 * still uses the product.
 */
final class DetailShareListener implements ProductImageShareDialog.ShareActionListener {

    final ImagePreviewActivity activity;

    DetailShareListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareToWx(String path) {
        ShareHelper.shareProductWithCover(this.activity, this.activity.product, this.activity.saleInfo, path);
    }

    @Override
    public final void onSaveImage() {
        ShareHelper.shareToppickPoster(this.activity, this.activity.detailData);
    }

    @Override
    public final void onShareToMoments(String path) {
        if (TextUtils.isEmpty(path)) {
            ShareHelper.shareToppickProduct(this.activity, this.activity.detailData);
        } else {
            ShareHelper.shareImageFileDefault(path, "", true);
        }
    }

}
