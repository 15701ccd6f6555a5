package com.mia.miababy.module.sns.detail;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

/**
 * Reacts to the group card poster; the no-argument onComplete reports a download failure.
 */
final class PosterShareCallback implements MiYaGroupCardSharePosterView.ShareCallback {
    final SubjectDetailActivity activity;

    PosterShareCallback(SubjectDetailActivity detailActivity) {
        activity = detailActivity;
    }
    @Override
    public final void onComplete(final String filePath) {
        // Passes the saved poster path to the media scanner.
        BitmapUtils.scanMediaFile(filePath);
    }

    @Override
    public final void onComplete() {
        AppUtils.showToast(R.string.sns_share_download_failed);
    }
}
