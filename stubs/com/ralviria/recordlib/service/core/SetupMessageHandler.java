// Stand-in for the KSYun streamer SDK's camera setup handler (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): on CameraStreamer's setup thread it opens the camera (MSG_REOPEN_CAMERA, 100) or swaps front and back (MSG_SWITCH_CAMERA, 5).
package com.ralviria.recordlib.service.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SetupMessageHandler extends Handler {
    final CameraStreamer owner;

    SetupMessageHandler(CameraStreamer owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                owner.openCameraBlocking();
                break;
            case 5:
                owner.swapCamera();
                break;
        }
    }
}
