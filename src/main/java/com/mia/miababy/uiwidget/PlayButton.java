package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * The play control of a voice clip: a tap plays the clip at the set path, a tap while it plays
 * stops it. The progress bar shows while the clip loads; the button is selected while it plays.
 */
public class PlayButton extends ImageView implements View.OnClickListener, OnPlayMusicInterface.OnPlayCompletionListener {
	private ProgressBar progressBar;
	private OnPlayMusicInterface player;
	private String path;
	private boolean playing;

	public PlayButton(Context context) {
		super(context);
		setOnClickListener(this);
	}

	public PlayButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setProcessBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public void setPlayer(OnPlayMusicInterface player) {
		this.player = player;
		player.setOnPlayCompleteListener(this);
	}

	public void setPlayerPath(String path) {
		this.path = path;
	}

	public void stopPlay() {
		if (player != null) {
			player.stop();
		}
	}

	@Override
	public void onClick(View v) {
		if (playing) {
			stopPlay();
		} else if (player != null && path != null) {
			player.play(path);
		}
	}

	private void showState(boolean isPlaying, boolean loading) {
		playing = isPlaying;
		setSelected(isPlaying);
		if (progressBar != null) {
			progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onPlayPrepare() {
		showState(true, true);
	}

	@Override
	public void onPlayStart() {
		showState(true, false);
	}

	@Override
	public void onPlayComplete() {
		showState(false, false);
	}

	@Override
	public void onPlayFail() {
		showState(false, false);
	}

	@Override
	public void onPlayError() {
		showState(false, false);
	}

	@Override
	public void onPlayPause() {
		showState(false, false);
	}

	@Override
	public void onPlayStop() {
		showState(false, false);
	}
}
