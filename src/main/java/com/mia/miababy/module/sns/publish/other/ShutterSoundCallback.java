/*
 * Shutter callback that plays a system sound effect through the audio service of the controller's
 * activity when the legacy camera fires its shutter.
 */
package com.mia.miababy.module.sns.publish.other;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;

final class ShutterSoundCallback implements Camera.ShutterCallback {

    final CameraViewControler controller;

    ShutterSoundCallback(CameraViewControler controler) {
        controller = controler;
    }

    @Override
    public final void onShutter() {
        AudioManager audio = (AudioManager) controller.activity.getSystemService(Context.AUDIO_SERVICE);
        audio.playSoundEffect(AudioManager.FLAG_PLAY_SOUND);
    }
}
