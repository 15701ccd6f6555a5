package com.mia.miababy.module.funplay.actcute;

import com.mia.miababy.api.PicUploadApi;

/** The voice clip's upload as the page opens: its url is kept for publishing. */
final class SoundUploadStatusCallback implements PicUploadApi.UploadCallback {
    final PublishMengActivity activity;

    SoundUploadStatusCallback(PublishMengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadResult(String url, boolean result) {
        if (result) {
            activity.soundUrl = url;
        }
    }
}
