/*
 * Listener for the image the groupon view creates. The saveLocal flag fixed at construction
 * decides whether the file is kept on the device or handed to the default image share.
 */
package com.mia.miababy.api;

import com.mia.commons.AppContext;
import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.groupon.free.GrouponOneFenShareImageView;
import com.mia.miababy.utils.AppUtils;

final class GrouponOneFenShareCallback implements GrouponOneFenShareImageView.OnShareImageListener {
    final boolean saveLocal;
    final boolean shareAfterSave;

    GrouponOneFenShareCallback(boolean saveLocal, boolean shareAfterSave) {
        this.saveLocal = saveLocal;
        this.shareAfterSave = shareAfterSave;
    }

    @Override
    public final void onImageCreated(String fileName) {
        // With saveLocal set, this shows the file name in the save-location message, media-scans
        // the file and returns. Otherwise the file is shared with an empty text and
        // shareAfterSave.
        if (this.saveLocal) {
            AppUtils.showToast(AppContext.getContext().getResources().getString(R.string.share_plus_save_local, new Object[]{fileName}));
            BitmapUtils.scanMediaFile(fileName);
            return;
        }
        ShareHelper.shareImageFileDefault(fileName, "", this.shareAfterSave);
    }

    /**
     * This hook only reports failure here, with the fixed toast; no file is shared.
     */
    @Override
    public final void onImageReady() {
        AppUtils.showToast("图片下载失败，请稍后重试");
    }
}
