/*
 * A click here takes no picture: it only toggles the media selector's folder list on the owning
 * camera activity.
 */
package com.mia.miababy.module.sns.publish.media;

import android.view.View;

final class CameraShutterClickListener implements View.OnClickListener {

    final CameraActivity activity;

    CameraShutterClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.mediaSelector.toggleFolderList();
    }

}
