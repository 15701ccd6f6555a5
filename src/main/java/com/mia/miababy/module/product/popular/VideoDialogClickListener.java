/*
 * Dialog button handler that starts the header video's playback through startPlay, then dismisses
 * the dialog that was clicked.
 */
package com.mia.miababy.module.product.popular;

import android.content.DialogInterface;

final class VideoDialogClickListener implements DialogInterface.OnClickListener {
    final ProductTopVideoView videoView;

    VideoDialogClickListener(ProductTopVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        videoView.startPlay();
        dialog.dismiss();
    }
}
