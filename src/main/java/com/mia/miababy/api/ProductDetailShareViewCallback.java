/*
 * Listener that shares the created product detail image. It calls
 * ShareHelper.shareImageFileDefault with the path, an empty text and shareAfterSave always true.
 */
package com.mia.miababy.api;

import com.mia.miababy.module.product.detail.view.ProductDetailShareView;

final class ProductDetailShareViewCallback implements ProductDetailShareView.OnShareBitmapCreateListener {
    final boolean shareAfterSave;

    ProductDetailShareViewCallback() {
        this.shareAfterSave = true;
    }

    @Override
    public final void onBitmapCreated(String path) {
        ShareHelper.shareImageFileDefault(path, "", this.shareAfterSave);
    }
}
