package com.mia.miababy.module.sns.detail;

import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.module.sns.actcute.ActcuteShareImageView;
import com.mia.miababy.utils.AppUtils;

/**
 * Shares an ActcuteShareImageView as an image once it has been rendered.
 */
final class ActcuteShareCallback implements ActcuteShareImageView.ShareImageListener {
    final SubjectDetailActivity activity;
    final ActcuteShareImageView view;
    final boolean shareToTimeline;

    ActcuteShareCallback(SubjectDetailActivity detailActivity, ActcuteShareImageView actcuteShareImageView, boolean shareToTimeline) {
        activity = detailActivity;
        view = actcuteShareImageView;
        this.shareToTimeline = shareToTimeline;
    }
    @Override
    public final void onSucceeded() {
        // The progress indicator is dismissed first; the share or toast then runs on the UI
        // thread.
        activity.dismissProgressLoading();
        activity.runOnUiThread(() -> shareImage(view, shareToTimeline));
    }

    @Override
    public final void onFailed() {
        activity.dismissProgressLoading();
        activity.runOnUiThread(() -> showShareFailed());
    }

    private static void shareImage(ActcuteShareImageView view, boolean shareToTimeline) {
        // The view is saved as a .jpg under a random download name, using 375 as the size
        // argument.
        ShareHelper.shareImageFileDefault(AppUtils.saveViewAsImage(view, 375, FileUtils.newRandomDownloadFile(".jpg")), null, shareToTimeline);
    }

    private static void showShareFailed() {
        AppUtils.showToast(R.string.sns_card_share_failed);
    }
}
