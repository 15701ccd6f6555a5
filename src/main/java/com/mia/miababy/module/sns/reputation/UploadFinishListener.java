/*
 * Connects ImageUploader's result to the activity. Once all images are uploaded it calls
 * submitKoubei. On a failed upload it closes the progress loading and shows the upload failed
 * toast instead of submitting.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

final class UploadFinishListener implements ImageUploader.UploadListener {
    final NewPublishReputationActivity activity;

    UploadFinishListener(NewPublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAllUploaded() {
        this.activity.submitKoubei();
    }

    @Override
    public final void onUploadFailed() {
        this.activity.dismissProgressLoading();
        AppUtils.showToast(R.string.sns_reputation_upload_failed);
    }
}
