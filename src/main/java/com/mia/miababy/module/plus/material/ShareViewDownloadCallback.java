/*
 * Receives the outcome of the plus poster built for MaterialDialog. A ready poster's path is
 * passed to BitmapUtils.scanMediaFile, and a failure shows the download-failed toast; it shares
 * nothing and touches no loader.
 */
package com.mia.miababy.module.plus.material;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

final class ShareViewDownloadCallback implements PlusMaterialShareView.ShareCallback {
    final MaterialDialog dialog;

    ShareViewDownloadCallback(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShareReady(String savePath) {
        BitmapUtils.scanMediaFile(savePath);
    }

    @Override
    public final void onShareFailed() {
        AppUtils.showToast(R.string.sns_share_download_failed);
    }
}
