package com.mia.miababy.uiwidget;

import android.media.MediaPlayer;

import com.mia.miababy.utils.SoundPlayer;

import java.io.IOException;

/**
 * Plays one voice clip (a file path or a url) with the platform MediaPlayer and tells the listener
 * how playback goes.
 */
public class Player extends OnPlayMusicInterface implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	private MediaPlayer mediaPlayer;

	@Override
	public void play(String name) {
		SoundPlayer.playing = this;
		release();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		try {
			mediaPlayer.setDataSource(name);
		} catch (IOException | RuntimeException e) {
			release();
			if (listener != null) {
				listener.onPlayFail();
			}
			return;
		}
		if (listener != null) {
			listener.onPlayPrepare();
		}
		mediaPlayer.prepareAsync();
	}

	@Override
	public void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			if (listener != null) {
				listener.onPlayPause();
			}
		}
	}

	@Override
	public void stop() {
		if (mediaPlayer != null) {
			release();
			if (listener != null) {
				listener.onPlayStop();
			}
		}
	}

	@Override
	public void close() {
		release();
	}

	private void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		if (listener != null) {
			listener.onPlayStart();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		release();
		if (listener != null) {
			listener.onPlayComplete();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		release();
		if (listener != null) {
			listener.onPlayError();
		}
		return true;
	}
}
