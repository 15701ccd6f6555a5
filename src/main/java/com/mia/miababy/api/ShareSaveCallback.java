/*
 * Download callback that, once an image is saved locally, passes the local path, an empty text and
 * the constructor's shareAfterSave flag to ShareHelper.shareImageFileDefault.
 */
package com.mia.miababy.api;

import com.mia.commons.image.BitmapUtils;

final class ShareSaveCallback implements BitmapUtils.DownloadCallback {
    final boolean shareAfterSave;

    ShareSaveCallback(boolean shareAfterSave) {
        this.shareAfterSave = shareAfterSave;
    }

    @Override
    public final void onSuccess(String localFilePath) {
        ShareHelper.shareImageFileDefault(localFilePath, "", this.shareAfterSave);
    }
}
