/*
 * Contract for a player: transport controls, state, position and speed queries, and a listener
 * told of completion, media changes and playback errors.
 */
package com.mia.miababy.module.parenting.story.play.playback;

public interface Playback {
    void play();

    void playMediaId(String mediaId);

    void pause();

    void stop();

    void seekTo(long position);

    boolean isPlaying();

    int getPlaybackState();

    long getPosition();

    void setPlaybackListener(Playback.PlaybackListener listener);

    float getPlaybackSpeed();

    public interface PlaybackListener {
        void onCompletion();

        void onMediaChanged(String mediaId);

        void onPlaybackError();
    }
}
