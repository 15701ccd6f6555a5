/*
 * Confirm button handler of the video playback dialog that plays the parent listener's video in
 * its activity and then dismisses the dialog.
 */
package com.mia.miababy.module.sns.detail;

import android.content.DialogInterface;

final class VideoPlayConfirmListener implements DialogInterface.OnClickListener {
    final VideoPlayClickListener parent;

    VideoPlayConfirmListener(VideoPlayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CardDetailsActivity.playVideo(parent.activity, parent.info);
        dialogInterface.dismiss();
    }
}
