/*
 * Receives the outcome of rendering a PosterInfo poster for MaterialDialog. The saved path is
 * passed to BitmapUtils.scanMediaFile, while a cancel shows the download-failed toast and
 * registers nothing.
 */
package com.mia.miababy.module.plus.material;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.sns.detail.MiYaGroupCardPosterInfoView;
import com.mia.miababy.utils.AppUtils;

final class PosterInfoDownloadCallback implements MiYaGroupCardPosterInfoView.PosterActionListener {
    final MaterialDialog dialog;

    PosterInfoDownloadCallback(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShare(String savePath) {
        BitmapUtils.scanMediaFile(savePath);
    }

    @Override
    public final void onCancel() {
        AppUtils.showToast(R.string.sns_share_download_failed);
    }
}
