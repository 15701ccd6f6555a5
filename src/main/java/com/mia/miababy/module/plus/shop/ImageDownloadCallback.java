package com.mia.miababy.module.plus.shop;

import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.FileDownloader;

/**
 * Reports the QR code download result by toast; the dialog closes only on success.
 */
final class ImageDownloadCallback implements FileDownloader.DownloadCallback {
    final PlusShopFragment fragment;

    ImageDownloadCallback(PlusShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadSuccess(String filePath) {
        AppUtils.showToast("图片下载成功");
        // The dialog may already be gone by the time the download completes, hence the null check.
        if (this.fragment.dialog != null) {
            this.fragment.dialog.dismiss();
        }
    }

    @Override
    public final void onDownloadFail() {
        AppUtils.showToast("图片下载失败");
    }
}
