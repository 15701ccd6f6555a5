/*
 * Receives the result of MiYaGroupCardSharePosterView's poster rendering for the detail activity.
 * When it gets a file path it shares that image through ShareHelper.shareImageFileDefault. The
 * no-argument variant shows the share-download-failed toast.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.module.sns.detail.MiYaGroupCardSharePosterView;
import com.mia.miababy.utils.AppUtils;

final class SharePosterCallback implements MiYaGroupCardSharePosterView.ShareCallback {
    final  ParentingKnowledgeDetailActivity activity;

    SharePosterCallback(ParentingKnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(String path) {
        ShareHelper.shareImageFileDefault(path, null, true);
    }

    @Override
    public final void onComplete() {
        AppUtils.showToast(R.string.sns_share_download_failed);
    }
}
