/*
 * Click handler that forwards any click on the view it is set on to
 * ImagePreviewActivity.onDismiss.
 */
package com.mia.miababy.module.sns.publish.media;

import android.view.View;

final class ImagePreviewClickListener implements View.OnClickListener {

    final ImagePreviewActivity activity;

    ImagePreviewClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onDismiss();
    }

}
