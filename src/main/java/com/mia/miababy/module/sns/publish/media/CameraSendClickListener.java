/*
 * Handles the camera screen's send button. If the activity's selectedMedia is null or empty, a
 * toast asks the user to pick a file first. Otherwise the list goes back through returnResult.
 */
package com.mia.miababy.module.sns.publish.media;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class CameraSendClickListener implements View.OnClickListener {

    final CameraActivity activity;

    CameraSendClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onClick(View v) {
        if (this.activity.selectedMedia == null || this.activity.selectedMedia.isEmpty()) {
            AppUtils.showToast(R.string.select_one_media_file_first);
        } else {
            // The unchecked cast needs selectedMedia to really be an ArrayList; any other List
            // type throws ClassCastException here.
            this.activity.returnResult((ArrayList<LocalMediaFile>) this.activity.selectedMedia);
        }
    }

}
