// Stand-in for the KSYun streamer SDK's stop task (package renamed com.ralviria.recordlib.service in this tree; not served by any registry), run on the streamer's worker thread: the software or hardware streamer stops sending.
package com.ralviria.recordlib.service.core;

final class StopStreamTask implements Runnable {
    private CameraStreamer software;
    private KSYHardwareStreamer hardware;

    StopStreamTask(CameraStreamer owner) {
        this.software = owner;
    }

    StopStreamTask(KSYHardwareStreamer owner) {
        this.hardware = owner;
    }

    @Override
    public void run() {
        if (software != null) {
            if (software.streamer != null) {
                software.streamer.stopStreaming();
            }
            software.streaming = false;
        } else {
            hardware.mRecorder.stopStreaming();
            hardware.mRecording = false;
        }
    }
}
