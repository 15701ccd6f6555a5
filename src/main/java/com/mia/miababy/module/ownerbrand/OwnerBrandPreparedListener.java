package com.mia.miababy.module.ownerbrand;

import com.ksyun.media.player.IMediaPlayer;

/**
 * Adjusts the header layout before playback starts, then plays the video muted.
 */
final class OwnerBrandPreparedListener implements IMediaPlayer.OnPreparedListener {

	final OwnerBrandFragment fragment;

	OwnerBrandPreparedListener(final OwnerBrandFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPrepared(IMediaPlayer mp) {
		this.fragment.videoPrepared = true;

		mp.setVolume(0, 0);
		mp.start();
	}
}
