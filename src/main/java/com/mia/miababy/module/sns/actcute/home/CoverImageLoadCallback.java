package com.mia.miababy.module.sns.actcute.home;

import android.graphics.Bitmap;
import android.view.View;

import com.mia.commons.image.ImageHelper;

/**
 * Shows the top button area only when the cover bitmap loads.
 */
final class CoverImageLoadCallback implements ImageHelper.Callback {

    final ActcuteIndexActivity activity;

    CoverImageLoadCallback(ActcuteIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        if (bitmap != null) {
            activity.topBtnContainer.setVisibility(View.VISIBLE);
            // This reads activityInfo.cover_image, so activityInfo and its cover image must be set
            // before this image request starts.
            activity.topImageView.setAspectRatio(activity.activityInfo.cover_image.getAspectRatio());
            ImageHelper.display(activity.activityInfo.cover_image.url, activity.topImageView);
        } else {
            // A null bitmap is handled the same as a failure.
            activity.topBtnContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFailure() {
        activity.topBtnContainer.setVisibility(View.GONE);
    }
}
