package com.mia.miababy.module.funplay.actcute;

import com.mia.miababy.R;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.utils.AppUtils;

/** The photo uploaded again when publishing: then the clip, then the act-cute itself. */
final class PictureUploadIssueCallback implements PicUploadApi.UploadCallback {
    final PublishMengActivity activity;

    PictureUploadIssueCallback(PublishMengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadResult(String url, boolean result) {
        if (result) {
            activity.imageUrl = url;
            activity.uploadAndPublish();
        } else {
            activity.dismissProgressLoading();
            AppUtils.showToast(R.string.sns_actcute_publish_upload_image_error);
        }
    }
}
