/*
 * Reports an image save started by ImageLongClickListener as a toast. A null or empty path gets
 * the same failure message as onError. Any other path is shown after the download-address label.
 */
package com.mia.miababy.module.sns.detail;

import android.text.TextUtils;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.utils.AppUtils;

final class SaveImageCallback implements BitmapUtils.DownloadCallback {
    final ImageLongClickListener listener;

    SaveImageCallback(ImageLongClickListener imageLongClickListener) {
        listener = imageLongClickListener;
    }
    @Override
    public final void onSuccess(final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            AppUtils.showToast("下载失败,请稍后再试");
        } else {
            AppUtils.showToast(new StringBuilder("下载地址 : ").append(filePath).toString());
        }
    }

    @Override
    public final void onError() {
        AppUtils.showToast("下载失败,请稍后再试");
    }
}
