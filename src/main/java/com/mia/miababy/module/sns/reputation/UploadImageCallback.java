package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.R;
import com.mia.miababy.api.PublishApi;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ImageUploadHelper;

import java.util.ArrayList;

final class UploadImageCallback implements ImageUploadHelper.UploadCallback {
    final PublishReputationActivity activity;
    final PublishApi.MaterialParams request;

    UploadImageCallback(PublishReputationActivity activity,
                      PublishApi.MaterialParams request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onSuccess(ArrayList<MYImage> images) {
        // An empty or null result leaves the request unsent and the progress loading still shown.
        if ((images != null) && (images.size() > 0)) {
            PublishApi.MaterialParams params = this.request;
            params.imageInfos = images;
            this.activity.doSubmit(params);
        }
    }

    /**
     * On failure, loading is dismissed and the upload-failed toast is shown.
     */
    @Override
    public final void onFailure() {
        this.activity.dismissProgressLoading();
        AppUtils.showToast(R.string.sns_reputation_upload_failed);
    }
}
