package com.mia.miababy.module.funplay.actcute;

/**
 * Hands the recorder's start to the button's listener; a recorder that fails aborts the recording,
 * and the release that follows is then ignored.
 */
final class RecorderStateListener implements AudioRecorder.RecordListener {
    final RecordButton button;

    RecorderStateListener(RecordButton button) {
        this.button = button;
    }

    @Override
    public void onRecordStarted() {
        if (button.finishedListener != null) {
            button.finishedListener.onRecordStart();
        }
    }

    @Override
    public void onRecordError() {
        RecordButton.abortRecording(button);
        button.cancelled = true;
    }
}
