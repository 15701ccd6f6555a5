/*
 * Handles the QR image upload result for WeChatQRCodeUpLoadActivity. It always hides the progress
 * dialog. On success it stores the returned URL unchanged as qrCodeUrl and calls submitWechatCode.
 * On failure it only shows a toast.
 */
package com.mia.miababy.module.plus.user;

import com.mia.miababy.R;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.utils.AppUtils;

final class WeChatUploadListener implements PicUploadApi.UploadCallback {
    final WeChatQRCodeUpLoadActivity activity;

    WeChatUploadListener(WeChatQRCodeUpLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadResult(String url, boolean success) {
        this.activity.progressDialog.dismiss();
        if (success) {
            this.activity.qrCodeUrl = url;
            this.activity.submitWechatCode();
        } else {
            AppUtils.showToast(R.string.sns_reputation_upload_failed);
        }
    }
}
