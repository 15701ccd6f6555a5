package com.mia.miababy.module.sns.publish.media;

import android.view.View;

/**
 * Used for the close button; it follows the same rules as the back key.
 */
final class CameraCloseClickListener implements View.OnClickListener {

    final CameraActivity activity;

    CameraCloseClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // finish only when the selector did not consume the back action
        if (!this.activity.mediaSelector.closeFolderList()) {
            this.activity.finish();
        }
    }

}
