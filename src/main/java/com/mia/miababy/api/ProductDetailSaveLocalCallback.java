/*
 * Listener that runs once the product detail share bitmap is written. It shows the save-location
 * message with the file name, resolved through the held Context, and does nothing else with the
 * file.
 */
package com.mia.miababy.api;

import android.content.Context;

import com.mia.miababy.R;
import com.mia.miababy.module.product.detail.view.ProductDetailShareView;
import com.mia.miababy.utils.AppUtils;

final class ProductDetailSaveLocalCallback implements ProductDetailShareView.OnShareBitmapCreateListener {
    final Context context;

    ProductDetailSaveLocalCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onBitmapCreated(String fileName) {
        AppUtils.showToast(this.context.getString(R.string.share_plus_save_local, new Object[]{fileName}));
    }
}
