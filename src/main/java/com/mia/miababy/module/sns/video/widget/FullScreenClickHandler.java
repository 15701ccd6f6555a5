/*
 * Holds the ShortVideoView that is given to the media controller as its full-screen listener. It
 * defines no listener methods.
 */
package com.mia.miababy.module.sns.video.widget;

final class FullScreenClickHandler implements ShortVideoMediaController.FullScreenListener {

    final ShortVideoView videoView;

    FullScreenClickHandler(ShortVideoView videoView) {
        this.videoView = videoView;
    }
}
