/*
 * Hides a ShortVideoView's cover image when the player reports that video rendering has started.
 * The start of audio rendering is ignored, so an audio-only start leaves the cover in place.
 */
package com.mia.miababy.module.sns.video.widget;

import android.view.View;

import com.mia.miababy.uiwidget.video.KSYVideoView;

final class VideoRenderingListener implements KSYVideoView.RenderingStartListener {

    final ShortVideoView videoView;

    VideoRenderingListener(ShortVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onVideoRenderingStart() {
        this.videoView.coverImage.setVisibility(View.GONE);
    }

    @Override
    public final void onAudioRenderingStart() {
    }
}
