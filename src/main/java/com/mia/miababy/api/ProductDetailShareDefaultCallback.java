/*
 * Listener that shares the created product detail image. It passes the path, an empty text and a
 * shareAfterSave flag fixed to true to ShareHelper.shareImageFileDefault.
 */
package com.mia.miababy.api;

import com.mia.miababy.module.product.detail.view.ProductDetailShareView;

final class ProductDetailShareDefaultCallback implements ProductDetailShareView.OnShareBitmapCreateListener {
    final boolean shareAfterSave;

    ProductDetailShareDefaultCallback() {
        this.shareAfterSave = true;
    }

    @Override
    public final void onBitmapCreated(String path) {
        ShareHelper.shareImageFileDefault(path, "", this.shareAfterSave);
    }
}
