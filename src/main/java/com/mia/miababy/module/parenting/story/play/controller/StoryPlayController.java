package com.mia.miababy.module.parenting.story.play.controller;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.mia.miababy.model.MusicInfo;
import com.mia.miababy.module.parenting.story.play.service.MusicService;
import com.mia.miababy.module.parenting.story.play.util.StoryListConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's side of story playback: one shared connection to the music service, commands sent to
 * its media session, and the session's state and metadata passed on to the listeners.
 */
public final class StoryPlayController {

    /** Play mode after playMusicList: the service's queue decides the next story. */
    public static final int PLAY_MODE_ALBUM = 1;
    /** Play mode after playMusic: one story at a time, the screen picks the next one. */
    public static final int PLAY_MODE_SINGLE = 2;

    public interface PlaybackListener {
        void onPlaybackStateChanged(PlaybackStateCompat state);

        void onMetadataChanged(MediaMetadataCompat metadata);
    }

    private static StoryPlayController instance;

    private final List<PlaybackListener> listeners = new ArrayList<PlaybackListener>();
    private final ControllerCallback controllerCallback = new ControllerCallback();
    private MediaBrowserCompat browser;
    private MediaControllerCompat controller;
    private int playMode = PLAY_MODE_ALBUM;

    private StoryPlayController() {
    }

    public static StoryPlayController getInstance() {
        if (instance == null) {
            instance = new StoryPlayController();
        }
        return instance;
    }

    public final boolean isConnected() {
        return controller != null && browser != null && browser.isConnected();
    }

    public final void connect(Context context) {
        if (browser == null) {
            browser = new MediaBrowserCompat(context.getApplicationContext(),
                    new ComponentName(context.getApplicationContext(), MusicService.class), new ConnectionCallback(context), null);
        }
        if (!browser.isConnected()) {
            browser.connect();
        }
    }

    public final void addPlaybackListener(PlaybackListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removePlaybackListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    public final void addListener(PlaybackListener listener) {
        addPlaybackListener(listener);
    }

    public final void removeListener(PlaybackListener listener) {
        removePlaybackListener(listener);
    }

    public final int getPlayMode() {
        return playMode;
    }

    /** Replaces the service's queue with the list and plays it from the first story. */
    public final void playMusicList(List<MusicInfo> musicList) {
        playMode = PLAY_MODE_ALBUM;
        sendPlayList(StoryListConverter.toMediaMetadataList(musicList));
    }

    /** Plays just this story. */
    public final void playMusic(MusicInfo music) {
        playMode = PLAY_MODE_SINGLE;
        ArrayList<MusicInfo> list = new ArrayList<MusicInfo>(1);
        list.add(music);
        sendPlayList(StoryListConverter.toMediaMetadataList(list));
    }

    private void sendPlayList(ArrayList<MediaMetadataCompat> list) {
        if (controller == null) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putParcelableArrayList(PlaybackController.EXTRA_MEDIA_LIST, list);
        extras.putInt(PlaybackController.EXTRA_START_INDEX, 0);
        controller.getTransportControls().sendCustomAction(PlaybackController.ACTION_PLAY_LIST, extras);
    }

    public final void playFromMediaId(String mediaId) {
        if (controller != null) {
            controller.getTransportControls().playFromMediaId(mediaId, null);
        }
    }

    public final void play() {
        if (controller != null) {
            controller.getTransportControls().play();
        }
    }

    public final void pause() {
        if (controller != null) {
            controller.getTransportControls().pause();
        }
    }

    public final void stop() {
        if (controller != null) {
            controller.getTransportControls().stop();
        }
    }

    public final void skipToNext() {
        if (controller != null) {
            controller.getTransportControls().skipToNext();
        }
    }

    public final void skipToPrevious() {
        if (controller != null) {
            controller.getTransportControls().skipToPrevious();
        }
    }

    public final void seekTo(long position) {
        if (controller != null) {
            controller.getTransportControls().seekTo(position);
        }
    }

    /** Position of the playing story in milliseconds, 0 when nothing plays. */
    public final long getPosition() {
        PlaybackStateCompat state = getPlaybackState();
        return state == null ? 0 : state.getPosition();
    }

    public final MediaMetadataCompat getMetadata() {
        return controller == null ? null : controller.getMetadata();
    }

    public final MediaMetadataCompat getCurrentMedia() {
        return getMetadata();
    }

    public final PlaybackStateCompat getPlaybackState() {
        return controller == null ? null : controller.getPlaybackState();
    }

    public final boolean isPlaying() {
        PlaybackStateCompat state = getPlaybackState();
        return state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
    }

    private final class ConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        private final Context context;

        ConnectionCallback(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public void onConnected() {
            try {
                controller = new MediaControllerCompat(context, browser.getSessionToken());
                controller.registerCallback(controllerCallback);
                controllerCallback.onMetadataChanged(controller.getMetadata());
                if (controller.getPlaybackState() != null) {
                    controllerCallback.onPlaybackStateChanged(controller.getPlaybackState());
                }
            } catch (RemoteException e) {
                controller = null;
            }
        }

        @Override
        public void onConnectionSuspended() {
            if (controller != null) {
                controller.unregisterCallback(controllerCallback);
                controller = null;
            }
        }
    }

    private final class ControllerCallback extends MediaControllerCompat.Callback {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            for (PlaybackListener listener : new ArrayList<PlaybackListener>(listeners)) {
                listener.onPlaybackStateChanged(state);
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            for (PlaybackListener listener : new ArrayList<PlaybackListener>(listeners)) {
                listener.onMetadataChanged(metadata);
            }
        }
    }
}
