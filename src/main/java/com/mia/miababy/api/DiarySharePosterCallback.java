/*
 * Listener for diary poster generation that either keeps the finished poster on the device or
 * shares it, chosen by the saveLocal flag set at construction.
 */
package com.mia.miababy.api;

import com.mia.commons.AppContext;
import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.sns.health.DiarySharePosterView;
import com.mia.miababy.utils.AppUtils;

final class DiarySharePosterCallback implements DiarySharePosterView.DiarySharePosterCallbackListener {
    final boolean saveLocal;
    final boolean shareAfterSave;

    DiarySharePosterCallback(boolean saveLocal, boolean shareAfterSave) {
        this.saveLocal = saveLocal;
        this.shareAfterSave = shareAfterSave;
    }

    @Override
    public final void onPosterReady(String filePath) {
        // When saveLocal is true, this shows the path in the save-location message, runs a media
        // scan on the file and returns without sharing. shareAfterSave has no effect in that
        // branch.
        if (this.saveLocal) {
            AppUtils.showToast(AppContext.getContext().getResources().getString(R.string.share_plus_save_local, new Object[]{filePath}));
            BitmapUtils.scanMediaFile(filePath);
            return;
        }
        ShareHelper.shareImageFileDefault(filePath, "", this.shareAfterSave);
    }

    /**
     * Only the fixed failure toast is shown; nothing is shared.
     */
    @Override
    public final void onNoSubject() {
        AppUtils.showToast("图片下载失败，请稍后重试");
    }
}
