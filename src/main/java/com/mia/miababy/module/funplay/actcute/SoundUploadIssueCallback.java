package com.mia.miababy.module.funplay.actcute;

import com.mia.miababy.R;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.utils.AppUtils;

/** The voice clip uploaded when publishing: then the act-cute itself. */
final class SoundUploadIssueCallback implements PicUploadApi.UploadCallback {
    final PublishMengActivity activity;

    SoundUploadIssueCallback(PublishMengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadResult(String url, boolean result) {
        if (result) {
            activity.soundUrl = url;
            activity.issue();
        } else {
            activity.dismissProgressLoading();
            AppUtils.showToast(R.string.sns_actcute_publish_upload_image_error);
        }
    }
}
