/*
 * Handles the media controller's play button. With no video view it returns false. Otherwise it
 * calls the controller's play when the activity's playing flag is set, calls playVideo when the
 * flag is not set, and returns true.
 */
package com.mia.miababy.module.live;

import com.mia.miababy.uiwidget.video.MediaController;

final class PlaybackPlayClickListener implements MediaController.ActionListener {

    final LivePlaybackActivity activity;

    PlaybackPlayClickListener(LivePlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPlayClick() {
        if (this.activity.videoView == null) {
            return false;
        }

        if (this.activity.playing) {
            this.activity.mediaController.play();
        } else {
            this.activity.playVideo();
        }

        return true;
    }

}
