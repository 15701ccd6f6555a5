/*
 * When the system reports that audio is becoming noisy, for example because headphones were
 * unplugged, and the adapter says it is playing, sends a pause command intent to the music
 * service.
 */
package com.mia.miababy.module.parenting.story.play.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mia.miababy.module.parenting.story.play.service.MusicService;

final class MusicBecomingNoisyReceiver extends BroadcastReceiver {
    final PlaybackServiceAdapter musicQueue;

	MusicBecomingNoisyReceiver(PlaybackServiceAdapter musicqueue) {
        super();
        musicQueue = musicqueue;
	}

	public final void onReceive(Context context, Intent intent) {
		// This action string is the value of AudioManager.ACTION_AUDIO_BECOMING_NOISY.
		if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())
				&& musicQueue.isPlaying()) {
            Intent cmdIntent = new Intent(context, MusicService.class);
            cmdIntent.setAction("com.mia.baby.music.ACTION_CMD");
            cmdIntent.putExtra("CMD_NAME", "CMD_PAUSE");
            musicQueue.service.startService(cmdIntent);
		}
	}
}
