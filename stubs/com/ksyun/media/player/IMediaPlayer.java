// Stand-in for the KSYun media player SDK's IMediaPlayer (com.ksyun.media.player; not served by Maven Central): the player calls and the prepared / completion / error listeners the app uses.
package com.ksyun.media.player;

public interface IMediaPlayer {
    void start();

    long getDuration();

    void setVolume(float leftVolume, float rightVolume);

    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
