/*
 * Plays short shake sounds from raw resources, with an optional callback once playback ends. The
 * sound-effect setting is checked first; each MediaPlayer is released by SoundCompletionListener
 * when its sound finishes.
 */
package com.mia.miababy.utils;

import android.media.MediaPlayer;

import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.cache.GeneralCache;

public final class ShakeSoundPlayer {

    public static void play(OnSoundCompleteListener listener) {
        playRes(R.raw.shake, listener);
    }

    public interface OnSoundCompleteListener {
        void onComplete();
    }

    private static void playRes(int resId, OnSoundCompleteListener listener) {
        // With sound effects off the listener runs at once, so callers carry on as if the sound
        // had played.
        if (!GeneralCache.isSoundEffectEnabled()) {
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        MediaPlayer mediaPlayer = MediaPlayer.create(AppInitializer.getApplication(), resId);
        // MediaPlayer.create returns null when the resource cannot be prepared; nothing plays then
        // and the listener is not called.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new SoundCompletionListener(listener));
        }
    }

    public static void playResult(boolean isAward) {
        int resId = isAward ? R.raw.shake_won : R.raw.shake_fail;
        playRes(resId, null);
    }




}
