// Stand-in for the KSYun streamer SDK's resume task (package renamed com.ralviria.recordlib.service in this tree; not served by any registry), run on KSYHardwareStreamer's worker thread: its encoders go on.
package com.ralviria.recordlib.service.core;

final class ResumeTask implements Runnable {
    final KSYHardwareStreamer owner;

    ResumeTask(KSYHardwareStreamer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mRecorder.resumeEncoding();
    }
}
