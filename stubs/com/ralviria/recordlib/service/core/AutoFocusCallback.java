// Stand-in for the KSYun streamer SDK's auto-focus callback (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the camera focuses once when its preview starts; the result needs no answer.
package com.ralviria.recordlib.service.core;

import android.hardware.Camera;

@SuppressWarnings("deprecation")
final class AutoFocusCallback implements Camera.AutoFocusCallback {
    AutoFocusCallback(CameraStreamer owner) {
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }
}
