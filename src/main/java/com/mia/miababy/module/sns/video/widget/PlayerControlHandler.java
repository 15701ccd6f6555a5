/*
 * Links the media controller's playback callbacks to a ShortVideoView. It hides the cover while
 * playing, opens the video's mp4 URL on demand and uses PlayedVideoRecord to decide about mobile
 * data. A URL is allowed on mobile data only after onConfirmPlayback has recorded it.
 */
package com.mia.miababy.module.sns.video.widget;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.module.sns.video.PlayedVideoRecord;

final class PlayerControlHandler implements ShortVideoMediaController.PlayingListener {

    final ShortVideoView videoView;

    PlayerControlHandler(ShortVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        // The cover image is visible exactly when playback is not running.
        this.videoView.coverImage.setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPrepare() {
        // The path is set only if the player has no open video yet, so repeated onPrepare calls
        // don't reload it. A null info or an empty URL leaves the player unopened.
        if (!this.videoView.videoView.isVideoOpend()) {
            if(this.videoView.videoInfo != null && !TextUtils.isEmpty(this.videoView.videoInfo.video_mp4_url)) {
                this.videoView.videoView.setVideoPath(this.videoView.videoInfo.video_mp4_url);
            }
        }
    }

    @Override
    public boolean isPrepared() {
        return this.videoView.videoView.isVideoOpend();
    }

    @Override
    public boolean isMobileDataAllowed() {
        if(this.videoView.videoInfo != null && !TextUtils.isEmpty(this.videoView.videoInfo.video_mp4_url)) {
            // Returns true only for a URL that was earlier passed to markPlayed. Without info or a
            // URL the answer is false.
            return PlayedVideoRecord.isPlayed(this.videoView.videoInfo.video_mp4_url);
        }
        return false;
    }

    @Override
    public void onConfirmPlayback() {
        if(this.videoView.videoInfo != null && !TextUtils.isEmpty(this.videoView.videoInfo.video_mp4_url)) {
            PlayedVideoRecord.markPlayed(this.videoView.videoInfo.video_mp4_url);
        }
    }
}
