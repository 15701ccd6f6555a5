/*
 * Releases a finished MediaPlayer, then calls the optional completion callback, so each player
 * frees itself after its one sound.
 */
package com.mia.miababy.utils;

import android.media.MediaPlayer;

final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    final ShakeSoundPlayer.OnSoundCompleteListener listener;

    SoundCompletionListener(ShakeSoundPlayer.OnSoundCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.release();
        if (listener != null) {
            listener.onComplete();
        }
    }


}
