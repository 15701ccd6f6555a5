/*
 * Holds camera and display state as mutable static fields, so every caller in the process reads
 * and writes the same single copy without needing an instance. printInfo formats those values into
 * one string for logging. The target size starts at 480 by 480, and the other fields start at 0 or
 * false until assigned.
 */
package com.ralviria.recordlib.service.streamer.camera;

import java.io.Serializable;

public class CameraSharedData implements Serializable {

    private static final long serialVersionUID = 7690469988409615501L;

    public static int targetWidth = 480;
    public static int targetHeight = 480;

    public static int activityOrientation;
    public static int previewWidth;
    public static int previewHeight;
    public static int previewDegrees;
    public static int cameraId;
    public static int displayWidth;
    public static int displayHeight;
    public static boolean isFrontCamera;
    public static int displayOrientationForCamera;

    /**
     * Covers every field except targetWidth and targetHeight.
     */
    public static String printInfo() {
        return "CameraSharedData{" + "activityOrientation=" + activityOrientation + ", previewWidth=" + previewWidth
                + ", previewHeight=" + previewHeight + ", previewDegrees=" + previewDegrees
                + ", cameraId=" + cameraId + ", displayWidth=" + displayWidth
                + ", displayHeight=" + displayHeight + ", isFrontCamera="
                + isFrontCamera + ", displayOrientationForCamera="
                + displayOrientationForCamera + '}';
    }

}
