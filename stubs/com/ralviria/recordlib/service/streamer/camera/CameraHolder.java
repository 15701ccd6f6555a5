// Stand-in for the KSYun streamer SDK's camera holder (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): finds the device's back and front cameras and opens one at a time, through the platform's android.hardware.Camera (the device).
package com.ralviria.recordlib.service.streamer.camera;

import android.hardware.Camera;

import com.ralviria.recordlib.service.streamer.camera.proxy.CameraProxy;

@SuppressWarnings("deprecation")
public class CameraHolder {
    private static final CameraHolder INSTANCE = new CameraHolder();
    private Camera camera;

    public static CameraHolder getInstance() {
        return INSTANCE;
    }

    public int getBackCameraId() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public int getFrontCameraId() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /** -1 when the device has no camera facing that way. */
    private int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return -1;
    }

    /** Opens the camera, giving back the one held before. */
    public synchronized CameraProxy open(int cameraId) throws CameraHardwareException {
        release();
        if (cameraId < 0 || cameraId >= Camera.getNumberOfCameras()) {
            throw new CameraHardwareException(new IllegalArgumentException("no camera " + cameraId));
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            throw new CameraHardwareException(e);
        }
        return new CameraProxy(camera);
    }

    public synchronized void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
