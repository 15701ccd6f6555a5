// Stand-in for the KSYun streamer SDK's camera task (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): once both the camera and the preview renderer's SurfaceTexture exist (whichever comes second runs it), the camera's preview goes to that texture.
package com.ralviria.recordlib.service.core;

import android.graphics.SurfaceTexture;

import com.ralviria.recordlib.service.streamer.camera.proxy.CameraProxy;

final class OpenCameraTask implements Runnable {
    final CameraStreamer owner;

    OpenCameraTask(CameraStreamer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CameraProxy camera = owner.cameraProxy;
        SurfaceTexture texture = owner.previewRenderer != null ? owner.previewRenderer.getSurfaceTexture() : null;
        if (camera != null && texture != null) {
            camera.setPreviewTexture(texture);
        }
    }
}
