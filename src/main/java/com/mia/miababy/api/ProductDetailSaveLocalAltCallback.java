/*
 * Listener that runs once the product detail share bitmap has been written. It only shows the
 * save-location message with the file name, resolved through the held Context; it neither shares
 * nor media-scans the file.
 */
package com.mia.miababy.api;

import android.content.Context;

import com.mia.miababy.R;
import com.mia.miababy.module.product.detail.view.ProductDetailShareView;
import com.mia.miababy.utils.AppUtils;

final class ProductDetailSaveLocalAltCallback implements ProductDetailShareView.OnShareBitmapCreateListener {
    final Context context;

    ProductDetailSaveLocalAltCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onBitmapCreated(String fileName) {
        AppUtils.showToast(this.context.getString(R.string.share_plus_save_local, new Object[]{fileName}));
    }
}
