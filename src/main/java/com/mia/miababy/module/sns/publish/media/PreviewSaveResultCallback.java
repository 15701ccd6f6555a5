/*
 * Toasts the outcome of the function bar's download: a saved message on any success, and a
 * save-failed message on error.
 */
package com.mia.miababy.module.sns.publish.media;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.utils.AppUtils;

final class PreviewSaveResultCallback implements BitmapUtils.DownloadCallback {

    final PreviewFunctionListener owner;

    PreviewSaveResultCallback(PreviewFunctionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String path) {
        AppUtils.showToast("图片已保存");
    }

    @Override
    public final void onError() {
        AppUtils.showToast("保存失败");
    }

}
