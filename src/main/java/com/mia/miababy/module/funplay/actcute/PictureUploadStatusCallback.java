package com.mia.miababy.module.funplay.actcute;

import com.mia.miababy.api.PicUploadApi;

/** The photo's upload as the page opens: its url is kept for publishing. */
final class PictureUploadStatusCallback implements PicUploadApi.UploadCallback {
    final PublishMengActivity activity;

    PictureUploadStatusCallback(PublishMengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadResult(String url, boolean result) {
        if (result) {
            activity.imageUrl = url;
        }
    }
}
