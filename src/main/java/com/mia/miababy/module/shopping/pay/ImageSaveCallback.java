package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.FileDownloader;

/**
 * Reports the image download result with a toast.
 */
final class ImageSaveCallback implements FileDownloader.DownloadCallback {

    final PaySuccessActivity activity;

    ImageSaveCallback(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadSuccess(String localPath) {
        AppUtils.showToast("图片下载成功");
        // The dialog is closed only on success, so after a failure the user can retry from it.
        if (this.activity.wechatDialog != null) {
            this.activity.wechatDialog.dismiss();
        }
    }

    @Override
    public final void onDownloadFail() {
        AppUtils.showToast("图片下载失败");
    }

}
