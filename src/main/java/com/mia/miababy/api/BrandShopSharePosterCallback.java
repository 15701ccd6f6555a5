package com.mia.miababy.api;

import com.mia.miababy.module.brandshop.BrandShopSharePosterView;
import com.mia.miababy.utils.AppUtils;

/**
 * Shares the brand shop poster once it is generated. A failure shows a download error toast.
 */
final class BrandShopSharePosterCallback implements BrandShopSharePosterView.BrandShopSharePosterCallbackListener {
    final boolean shareAfterSave;

    BrandShopSharePosterCallback(boolean shareAfterSave) {
        this.shareAfterSave = shareAfterSave;
    }

    @Override
    public final void onSuccess(String filePath) {
        ShareHelper.shareAfterSave(filePath, "", this.shareAfterSave);
    }

    @Override
    public final void onFailed() {
        AppUtils.showToast("图片下载失败，请稍后重试");
    }
}
