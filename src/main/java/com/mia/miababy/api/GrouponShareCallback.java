/*
 * Listener for the groupon share image. The saveLocal flag given at construction chooses between
 * keeping the created file on the device and sharing it.
 */
package com.mia.miababy.api;

import com.mia.commons.AppContext;
import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.groupon.free.GrouponShareImageView;
import com.mia.miababy.utils.AppUtils;

final class GrouponShareCallback implements GrouponShareImageView.OnShareImageCallback {
    final boolean saveLocal;
    final boolean shareAfterSave;

    GrouponShareCallback(boolean saveLocal, boolean shareAfterSave) {
        this.saveLocal = saveLocal;
        this.shareAfterSave = shareAfterSave;
    }

    @Override
    public final void onImageCreated(String filePath) {
        // The save branch shows the path in the save-location message and media-scans the file,
        // then returns before any share. shareAfterSave is read only on the share path.
        if (this.saveLocal) {
            AppUtils.showToast(AppContext.getContext().getResources().getString(R.string.share_plus_save_local, new Object[]{filePath}));
            BitmapUtils.scanMediaFile(filePath);
            return;
        }
        ShareHelper.shareImageFileDefault(filePath, "", this.shareAfterSave);
    }

    /**
     * Used here purely as the failure path: it shows the fixed toast.
     */
    @Override
    public final void onImageReady() {
        AppUtils.showToast("图片下载失败，请稍后重试");
    }
}
