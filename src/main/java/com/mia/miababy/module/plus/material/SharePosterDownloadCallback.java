/*
 * Receives the outcome of the plain subject poster built by MaterialDialog. The one-argument
 * onComplete passes the saved path to BitmapUtils.scanMediaFile, and the no-argument onComplete
 * shows the download-failed toast.
 */
package com.mia.miababy.module.plus.material;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.sns.detail.MiYaGroupCardSharePosterView;
import com.mia.miababy.utils.AppUtils;

final class SharePosterDownloadCallback implements MiYaGroupCardSharePosterView.ShareCallback {

    final MaterialDialog dialog;

    SharePosterDownloadCallback(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(String savePath) {
        BitmapUtils.scanMediaFile(savePath);
    }

    @Override
    public final void onComplete() {
        AppUtils.showToast(R.string.sns_share_download_failed);
    }
}
