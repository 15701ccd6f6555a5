// Stand-in for the KSYun streamer SDK's shutdown task (package renamed com.ralviria.recordlib.service in this tree; not served by any registry), run last on KSYHardwareStreamer's worker thread: the recorder lets its encoders and muxer go (RecordingController.resumeStreaming releases them, as its comment says).
package com.ralviria.recordlib.service.core;

final class ShutdownTask implements Runnable {
    final KSYHardwareStreamer owner;

    ShutdownTask(KSYHardwareStreamer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mRecorder != null) {
            owner.mRecorder.resumeStreaming();
        }
    }
}
