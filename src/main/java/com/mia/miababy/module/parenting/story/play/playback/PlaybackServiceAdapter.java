package com.mia.miababy.module.parenting.story.play.playback;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.media.session.PlaybackStateCompat;

import com.mia.miababy.module.parenting.story.play.service.MusicService;

/**
 * The music service's player: plays one media URI at a time with a MediaPlayer, holds audio focus
 * while playing, and pauses through the service when headphones are pulled out.
 */
public final class PlaybackServiceAdapter implements Playback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, AudioManager.OnAudioFocusChangeListener {

    public final MusicService service;
    private final AudioManager audioManager;
    private final MusicBecomingNoisyReceiver noisyReceiver;
    private MediaPlayer mediaPlayer;
    private Playback.PlaybackListener listener;
    private String currentMedia;
    private int state = PlaybackStateCompat.STATE_NONE;
    private boolean noisyReceiverRegistered;

    public PlaybackServiceAdapter(MusicService service) {
        this.service = service;
        this.audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        this.noisyReceiver = new MusicBecomingNoisyReceiver(this);
    }

    @Override
    public final void play() {
        if (mediaPlayer != null && state == PlaybackStateCompat.STATE_PAUSED) {
            requestFocus();
            mediaPlayer.start();
            state = PlaybackStateCompat.STATE_PLAYING;
        }
    }

    /** Starts the given media; the playback controller passes the media's URI. */
    @Override
    public final void playMediaId(String mediaUri) {
        if (mediaUri == null) {
            return;
        }
        if (mediaUri.equals(currentMedia) && mediaPlayer != null && state == PlaybackStateCompat.STATE_PAUSED) {
            play();
            return;
        }
        currentMedia = mediaUri;
        releasePlayer();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setDataSource(mediaUri);
            state = PlaybackStateCompat.STATE_BUFFERING;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            state = PlaybackStateCompat.STATE_ERROR;
            if (listener != null) {
                listener.onPlaybackError();
            }
        }
    }

    @Override
    public final void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        state = PlaybackStateCompat.STATE_PAUSED;
        audioManager.abandonAudioFocus(this);
        unregisterNoisyReceiver();
    }

    @Override
    public final void stop() {
        state = PlaybackStateCompat.STATE_STOPPED;
        currentMedia = null;
        releasePlayer();
        audioManager.abandonAudioFocus(this);
        unregisterNoisyReceiver();
    }

    @Override
    public final void seekTo(long position) {
        if (mediaPlayer != null && state != PlaybackStateCompat.STATE_BUFFERING) {
            mediaPlayer.seekTo((int) position);
        }
    }

    @Override
    public final boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public final int getPlaybackState() {
        return state;
    }

    @Override
    public final long getPosition() {
        return mediaPlayer != null && state != PlaybackStateCompat.STATE_BUFFERING ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public final void setPlaybackListener(Playback.PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public final float getPlaybackSpeed() {
        return 1.0f;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        requestFocus();
        mp.start();
        state = PlaybackStateCompat.STATE_PLAYING;
        if (listener != null) {
            listener.onMediaChanged(currentMedia);
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        state = PlaybackStateCompat.STATE_ERROR;
        if (listener != null) {
            listener.onPlaybackError();
        }
        return true;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS && isPlaying()) {
            pause();
        }
    }

    private void requestFocus() {
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (!noisyReceiverRegistered) {
            service.registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            noisyReceiverRegistered = true;
        }
    }

    private void unregisterNoisyReceiver() {
        if (noisyReceiverRegistered) {
            service.unregisterReceiver(noisyReceiver);
            noisyReceiverRegistered = false;
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
