/*
 * Listener for promotional activity poster generation. On success it shares the poster file with
 * an empty text and the constructor's shareAfterSave flag. On failure it shows a fixed failure
 * toast.
 */
package com.mia.miababy.api;

import com.mia.miababy.module.webview.promotionalactivities.PromotionalActivitiesPosterView;
import com.mia.miababy.utils.AppUtils;

final class PromotionalActivitiesPosterCallback implements PromotionalActivitiesPosterView.PosterListener {
    final boolean shareAfterSave;

    PromotionalActivitiesPosterCallback(boolean shareAfterSave) {
        this.shareAfterSave = shareAfterSave;
    }

    @Override
    public final void onSuccess(String filePath) {
        ShareHelper.shareImageFileDefault(filePath, "", this.shareAfterSave);
    }

    @Override
    public final void onFailed() {
        AppUtils.showToast("图片下载失败，请稍后重试");
    }
}
