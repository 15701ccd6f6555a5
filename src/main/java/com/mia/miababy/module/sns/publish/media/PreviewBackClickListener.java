/*
 * Handles the preview screen's back button: a click ends the image preview through the activity's
 * finishWithResult.
 */
package com.mia.miababy.module.sns.publish.media;

import android.view.View;

final class PreviewBackClickListener implements View.OnClickListener {

    final ImagePreviewActivity activity;

    PreviewBackClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finishWithResult();
    }

}
