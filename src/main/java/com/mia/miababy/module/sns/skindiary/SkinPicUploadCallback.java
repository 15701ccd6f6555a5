package com.mia.miababy.module.sns.skindiary;

import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.cache.UserCache;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

/**
 * Handles the result of a photo upload; the dialog and progress indicator are closed first
 * whatever the outcome.
 */
final class SkinPicUploadCallback implements PicUploadApi.UploadCallback {
    final SkinCarmeraActivity activity;

    SkinPicUploadCallback(SkinCarmeraActivity skinCarmeraActivity) {
        this.activity = skinCarmeraActivity;
    }

    public void onUploadResult(String url, boolean isSuccess){
        if (this.activity.dialog != null) {
            this.activity.dialog.dismiss();
        }
        this.activity.dismissProgressLoading();
        // On success the guide is marked as shown, the diary home opens with the uploaded url, and
        // this screen finishes.
        if (isSuccess) {
            UserCache.markSkinDiaryCameraGuideShown();
            ActivityLauncher.openSkinDiaryHome(this.activity, url, "");
            this.activity.finish();
            return;
        }
        // On failure the screen stays open so the user can retry.
        AppUtils.showToast("图片上传失败请重新上传");
    }
}
