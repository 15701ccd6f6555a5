/*
 * Listener for brand-shop poster generation. On success it passes the poster file path, an empty
 * text and the stored shareAfterSave flag to ShareHelper.shareImageFileDefault. On failure it
 * shows a fixed failure toast.
 */
package com.mia.miababy.api;

import com.mia.miababy.module.brandshop.BrandShopSharePosterView;
import com.mia.miababy.utils.AppUtils;

final class BrandShopSharePosterCallback implements BrandShopSharePosterView.BrandShopSharePosterCallbackListener {
    final boolean shareAfterSave;

    BrandShopSharePosterCallback(boolean shareAfterSave) {
        this.shareAfterSave = shareAfterSave;
    }

    @Override
    public final void onShareSuccess(String filePath) {
        ShareHelper.shareImageFileDefault(filePath, "", this.shareAfterSave);
    }

    @Override
    public final void onShareFailed() {
        AppUtils.showToast("图片下载失败，请稍后重试");
    }
}
