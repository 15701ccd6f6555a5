package com.mia.miababy.module.sns.detail;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.plus.material.PlusMaterialShareView;
import com.mia.miababy.utils.AppUtils;

/**
 * Reacts to a material share view; on success the file is passed to the media scanner.
 */
final class MaterialShareCallback implements PlusMaterialShareView.ShareCallback {
    final SubjectDetailActivity activity;

    MaterialShareCallback(SubjectDetailActivity detailActivity) {
        activity = detailActivity;
    }
    @Override
    public final void onShareReady(final String filePath) {
        BitmapUtils.scanMediaFile(filePath);
    }

    @Override
    public final void onShareFailed() {
        AppUtils.showToast(R.string.sns_share_download_failed);
    }
}
