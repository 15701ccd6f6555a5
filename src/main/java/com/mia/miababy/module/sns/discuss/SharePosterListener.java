/*
 * Receives the outcome of building a share poster for the discussion detail screen. The path
 * overload shares the image file through ShareHelper's default image share. The argument-less
 * overload only shows a download-failed toast.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.module.sns.detail.MiYaGroupCardSharePosterView;
import com.mia.miababy.utils.AppUtils;

final class SharePosterListener implements MiYaGroupCardSharePosterView.ShareCallback {
    final SNSDiscussDetailActivity activity;

    SharePosterListener(SNSDiscussDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(String imagePath) {
        // The image path is passed on with a null second argument and true as the third.
        ShareHelper.shareImageFileDefault(imagePath, null, true);
    }

    @Override
    public final void onComplete() {
        AppUtils.showToast(R.string.sns_share_download_failed);
    }
}
