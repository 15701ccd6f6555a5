/*
 * Reports a long-press save as a toast. A non-empty path is shown as the download location. An
 * empty or null path gets the same failure message as onError.
 */
package com.mia.miababy.module.sns.publish.media;

import android.text.TextUtils;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.utils.AppUtils;

final class PreviewSaveCallback implements BitmapUtils.DownloadCallback {

    final PreviewLongClickListener owner;

    PreviewSaveCallback(PreviewLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String path) {
        if (TextUtils.isEmpty(path)) {
            AppUtils.showToast("下载失败,请稍后再试");
        } else {
            AppUtils.showToast(String.format("下载地址 : %s", path));
        }
    }

    @Override
    public final void onError() {
        AppUtils.showToast("下载失败,请稍后再试");
    }

}
