// Stand-in for the KSYun streamer SDK's destroy task (package renamed com.ralviria.recordlib.service in this tree; not served by any registry), run last on CameraStreamer's worker thread: a stream still sent stops, the camera is given back, the streamer's threads end.
package com.ralviria.recordlib.service.core;

final class DestroyTask implements Runnable {
    final CameraStreamer owner;

    DestroyTask(CameraStreamer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.streamer != null) {
            if (owner.streaming) {
                owner.streamer.stopStreaming();
                owner.streaming = false;
            }
            owner.streamer.release();
        }
        owner.releaseCamera();
        owner.workerExecutor.shutdown();
    }
}
