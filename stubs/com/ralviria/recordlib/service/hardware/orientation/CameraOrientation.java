// Stand-in for the KSYun streamer SDK's camera orientation helper (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the platform camera's display orientation for a screen rotation (as Camera.setDisplayOrientation's documentation computes it), and the rotation of its frames.
package com.ralviria.recordlib.service.hardware.orientation;

import android.hardware.Camera;

@SuppressWarnings("deprecation")
public final class CameraOrientation {
    private CameraOrientation() {
    }

    public static int getDisplayOrientation(int screenRotation, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + screenRotation) % 360) % 360;
        }
        return (info.orientation - screenRotation + 360) % 360;
    }

    /** The front camera's frames are mirrored, so they turn the other way than its display. */
    public static int getPreviewDegrees(int displayOrientation, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - displayOrientation) % 360;
        }
        return displayOrientation;
    }
}
