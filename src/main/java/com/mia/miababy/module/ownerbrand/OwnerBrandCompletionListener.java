package com.mia.miababy.module.ownerbrand;

import com.ksyun.media.player.IMediaPlayer;

/**
 * Restarts playback on completion, which loops the video endlessly.
 */
final class OwnerBrandCompletionListener implements IMediaPlayer.OnCompletionListener {

	final OwnerBrandFragment fragment;

	OwnerBrandCompletionListener(final OwnerBrandFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCompletion(IMediaPlayer mp) {
		mp.start();
	}
}
