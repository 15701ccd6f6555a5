// Stand-in for the KSYun streamer SDK's pause task (package renamed com.ralviria.recordlib.service in this tree; not served by any registry), run on the streamer's worker thread: the software streamer gives the camera back (onResume opens it again); the hardware one pauses its encoders.
package com.ralviria.recordlib.service.core;

final class PauseTask implements Runnable {
    private CameraStreamer software;
    private KSYHardwareStreamer hardware;

    PauseTask(CameraStreamer owner) {
        this.software = owner;
    }

    PauseTask(KSYHardwareStreamer owner) {
        this.hardware = owner;
    }

    @Override
    public void run() {
        if (software != null) {
            software.releaseCamera();
        } else if (hardware.mRecorder != null) {
            hardware.mRecorder.pauseEncoding();
        }
    }
}
