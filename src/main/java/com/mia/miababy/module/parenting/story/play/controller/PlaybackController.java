package com.mia.miababy.module.parenting.story.play.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.mia.miababy.module.parenting.story.play.MusicQueue;
import com.mia.miababy.module.parenting.story.play.playback.Playback;
import com.mia.miababy.module.parenting.story.play.playback.PlaybackServiceAdapter;

import java.util.ArrayList;

/**
 * Runs the music service's playback: takes the media session's commands, moves through the queue,
 * drives the player and publishes the playback state through the service.
 */
public final class PlaybackController implements Playback.PlaybackListener {

    /** Custom session action that replaces the queue: extras hold the list and the start index. */
    public static final String ACTION_PLAY_LIST = "com.mia.baby.music.PLAY_LIST";
    public static final String EXTRA_MEDIA_LIST = "MEDIA_LIST";
    public static final String EXTRA_START_INDEX = "START_INDEX";

    public interface Callback {
        void startPlayback();

        void pausePlayback();

        void stopPlayback();

        void updateNotification();

        void updatePlaybackState(PlaybackStateCompat state);
    }

    private final Context context;
    private final Callback callback;
    private final MusicQueue musicQueue;
    private final PlaybackServiceAdapter playback;
    private final MediaSessionCallback sessionCallback = new MediaSessionCallback();

    public PlaybackController(Context context, Callback callback, MusicQueue musicQueue, PlaybackServiceAdapter playback) {
        this.context = context;
        this.callback = callback;
        this.musicQueue = musicQueue;
        this.playback = playback;
        this.playback.setPlaybackListener(this);
    }

    public final Playback getPlayback() {
        return playback;
    }

    public final MediaSessionCompat.Callback getMediaSessionCallback() {
        return sessionCallback;
    }

    /** Plays the queue's current item, resuming it when it is the one paused. */
    public final void handlePlayRequest() {
        MediaSessionCompat.QueueItem item = musicQueue.getCurrentQueueItem();
        if (item == null) {
            return;
        }
        callback.startPlayback();
        playback.playMediaId(musicQueue.getMediaUri(item.getDescription().getMediaId()));
        updatePlaybackState(null);
    }

    public final void handlePauseRequest() {
        if (playback.isPlaying()) {
            playback.pause();
            callback.pausePlayback();
        }
        updatePlaybackState(null);
    }

    public final void handleStopRequest(String error) {
        playback.stop();
        callback.stopPlayback();
        updatePlaybackState(error);
    }

    /** Publishes the player's state; a non-null error makes it an error state with that message. */
    public final void updatePlaybackState(String error) {
        int state = playback.getPlaybackState();
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder().setActions(getAvailableActions());
        if (error != null) {
            builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, error);
            state = PlaybackStateCompat.STATE_ERROR;
        }
        builder.setState(state, playback.getPosition(), playback.getPlaybackSpeed(), SystemClock.elapsedRealtime());
        MediaSessionCompat.QueueItem item = musicQueue.getCurrentQueueItem();
        if (item != null) {
            builder.setActiveQueueItemId(item.getQueueId());
        }
        callback.updatePlaybackState(builder.build());
        if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
            callback.updateNotification();
        }
    }

    private long getAvailableActions() {
        long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP;
        return actions | (playback.isPlaying() ? PlaybackStateCompat.ACTION_PAUSE : PlaybackStateCompat.ACTION_PLAY);
    }

    @Override
    public final void onCompletion() {
        if (musicQueue.skipRelative(1)) {
            handlePlayRequest();
        } else {
            handleStopRequest(null);
        }
    }

    @Override
    public final void onMediaChanged(String mediaId) {
        updatePlaybackState(null);
    }

    @Override
    public final void onPlaybackError() {
        updatePlaybackState("Unable to play the story.");
    }

    private final class MediaSessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            handlePlayRequest();
        }

        @Override
        public void onPause() {
            handlePauseRequest();
        }

        @Override
        public void onStop() {
            handleStopRequest(null);
        }

        @Override
        public void onSeekTo(long position) {
            playback.seekTo(position);
            updatePlaybackState(null);
        }

        @Override
        public void onSkipToNext() {
            if (musicQueue.skipRelative(1)) {
                handlePlayRequest();
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (musicQueue.skipRelative(-1)) {
                handlePlayRequest();
            }
        }

        @Override
        public void onSkipToQueueItem(long queueId) {
            if (musicQueue.skipToQueueItem(queueId)) {
                handlePlayRequest();
            }
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            if (mediaId != null && musicQueue.skipToMediaId(mediaId)) {
                handlePlayRequest();
            }
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            if (ACTION_PLAY_LIST.equals(action) && extras != null) {
                extras.setClassLoader(MediaMetadataCompat.class.getClassLoader());
                ArrayList<MediaMetadataCompat> list = extras.getParcelableArrayList(EXTRA_MEDIA_LIST);
                if (list != null && !list.isEmpty()) {
                    musicQueue.updateQueue(list.get(0).getString(MediaMetadataCompat.METADATA_KEY_ALBUM), list,
                            extras.getInt(EXTRA_START_INDEX));
                    handlePlayRequest();
                }
            }
        }
    }
}
