package com.mia.miababy.module.funplay.actcute;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * On the main thread, what the volume monitor reports: -99 aborts the recording, -1 (the minute is
 * up) finishes it once, anything else is a volume level for the popup.
 */
final class RecordTimerHandler extends Handler {
    private final WeakReference<RecordButton> button;

    RecordTimerHandler(RecordButton button) {
        super(Looper.getMainLooper());
        this.button = new WeakReference<>(button);
    }

    @Override
    public void handleMessage(Message msg) {
        RecordButton recordButton = button.get();
        if (recordButton == null) {
            return;
        }
        if (msg.what == -99) {
            RecordButton.abortRecording(recordButton);
        } else if (msg.what == -1) {
            if (!recordButton.slid) {
                recordButton.slid = true;
                recordButton.finishRecording();
            }
        } else {
            recordButton.volumeDrawable.setLevel(msg.what);
            if (recordButton.volumeListener != null) {
                recordButton.volumeListener.onVolumeChanged(recordButton.recordPopup, msg.what);
            }
        }
    }
}
