package com.mia.miababy.module.sns.publish.media;

import android.text.TextUtils;

import com.mia.miababy.api.ShareHelper;

/**
 * Shares the product and its sale info; an empty path falls back to sharing the product itself.
 */
final class ProductShareListener implements ProductImageShareDialog.ShareActionListener {

    final ImagePreviewActivity activity;

    ProductShareListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareToWx(String path) {
        ShareHelper.shareProductWithCover(this.activity, this.activity.product, this.activity.saleInfo, path);
    }

    @Override
    public final void onSaveImage() {
        ShareHelper.shareProductImage(this.activity, this.activity.product, this.activity.saleInfo);
    }

    @Override
    public final void onShareToMoments(String path) {
        if (TextUtils.isEmpty(path)) {
            ShareHelper.shareProductPoster(this.activity, this.activity.product, this.activity.saleInfo);
        } else {
            // When a path exists, the rendered local image is shared instead.
            ShareHelper.shareImageFileDefault(path, "", true);
        }
    }

}
