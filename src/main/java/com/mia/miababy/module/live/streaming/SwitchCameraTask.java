/*
 * Switches a QiniuLiveStreamer's camera when run; toggleCamera posts it with a 100 ms delay.
 */
package com.mia.miababy.module.live.streaming;

final class SwitchCameraTask implements Runnable {

    final QiniuLiveStreamer owner;

    SwitchCameraTask(QiniuLiveStreamer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.streamingManager.switchCamera();
    }
}
