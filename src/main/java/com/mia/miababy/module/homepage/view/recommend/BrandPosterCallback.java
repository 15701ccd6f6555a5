/*
 * Receives the finished brand poster from BrandSharePosterView and shares it. When onImageReady
 * fires with the image path, the progress dialog passed in is dismissed and the file goes to
 * ShareHelper, with isMoments choosing the share target.
 */
package com.mia.miababy.module.homepage.view.recommend;

import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.module.product.brand.BrandSharePosterView;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class BrandPosterCallback implements BrandSharePosterView.OnDownloadListener {
    private final BrandItemView        itemView;
    private final MYProgressDialog dialog;
    private final boolean              isMoments;

    BrandPosterCallback(BrandItemView itemView, MYProgressDialog dialog, boolean isMoments) {
        this.itemView = itemView;
        this.dialog = dialog;
        this.isMoments = isMoments;
    }

    @Override
    public void onImageReady(String imagePath) {
        this.dialog.dismiss();
        ShareHelper.shareImageFile("", imagePath, "", this.isMoments);
    }
}
