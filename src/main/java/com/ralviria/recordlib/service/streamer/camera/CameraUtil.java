/*
 * Helps set up the camera for streaming: choosing a preview size and frame-rate range, computing
 * display rotation and output video dimensions, and opening the camera. Preview and output sizes
 * are picked from the streamer config's resolution constant. The default orientation is stored in
 * a static field that initDefaultOrientation fills and getDefaultOrientation reads, so the init
 * call must come first or the value stays 0.
 */
package com.ralviria.recordlib.service.streamer.camera;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.streamer.RecorderConstants;
import com.ralviria.recordlib.service.streamer.camera.proxy.CameraProxy;

import java.util.Collections;
import java.util.List;

public class CameraUtil {

    public static int defaultOrientation = 0;

    /**
     * Without mirror the input is returned unchanged for either facing. With mirror, a front
     * camera gets 540 added and a back camera gets 360 added, each taken modulo 360. Example:
     * front camera, mirror, 90 gives 90+270+270=630, and 630%360=270.
     */
    public static int computeDisplayOrientation(int displayOrientation, int cameraId, boolean mirror) {
        int orientation = 0;

        if (mirror)
            orientation = 270;

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);

        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            if (orientation == 0)
                return displayOrientation;
            displayOrientation += 270;

            if (false == mirror)
            {
                displayOrientation += 180;
            }
            else
            {
                displayOrientation += 270;
            }
        }
        else
        {
            if (orientation == 0)
                return displayOrientation;
            displayOrientation += 270;

            if (mirror)
                displayOrientation += 90;
        }

        return (displayOrientation % 360);
    }

    /**
     * The context argument is ignored.
     */
    public static int getDefaultOrientation(Context context) {
        return defaultOrientation;
    }

    public static Camera.Size choosePreviewSize(KSYStreamerConfig config, Camera.Parameters parameters) {
        if (null == config || null == parameters)
            return null;

        // These targets are compared with a size's width then height, so targetHeight is the long
        // side. The pairs are 360P 640x480, 480P 864x480, 540P/720P 1280x720 and otherwise
        // 640x480.
        int targetHeight = 1280;
        int targetWidth = 480;

        switch (config.getVideoResolution()) {
            case RecorderConstants.VIDEO_RESOLUTION_360P:
                targetHeight = 640;
                break;
            case RecorderConstants.VIDEO_RESOLUTION_480P:
                targetHeight = 864;
                break;
            case RecorderConstants.VIDEO_RESOLUTION_540P:
            case RecorderConstants.VIDEO_RESOLUTION_720P:
                targetWidth = 720;
                break;
            default:
                targetHeight = 640;
                break;
        }

        Camera.Size size = null;
        int mindiff = Integer.MAX_VALUE;
        int width = 0, height = 0;
        int mindiff2 = Integer.MAX_VALUE;
        int width2 = 0, height2 = 0;
        Camera.Size closestSize = null;

        for (Camera.Size temp : parameters.getSupportedPreviewSizes()) {
            Log.d("Util", "==== Camera Support: " + temp.width + "x" + temp.height);
            // Squared distance from the target. Example: target 640x480 gives 800x600 a diff of
            // 160²+120²=40000, and gives 640x360 a diff of 0+120²=14400.
            int diff = (temp.width - targetHeight) * (temp.width - targetHeight) + (temp.height - targetWidth)
                    * (temp.height - targetWidth);
            if (diff < mindiff) {
                mindiff = diff;
                width = temp.width;
                height = temp.height;
                closestSize = temp;
            }

            // This tracks the closest size that is at least the target in both sides. In the
            // example, 640x360 is nearer overall but too short, so 800x600 is chosen.
            if ((temp.width >= targetHeight) && (temp.height >= targetWidth)) {
                if (diff < mindiff2) {
                    mindiff2 = diff;
                    width2 = temp.width;
                    height2 = temp.height;
                    size = temp;
                }
            }
        }

        // Falls back to the nearest size overall when no supported size covers the target.
        if (width2 == 0 || height2 == 0) {
            size = closestSize;
            width2 = width;
            height2 = height;
        }

        Log.d("Util", "==== Camera Preview Target size: " + width2 + "*" + height2);
        // The chosen size is written into the parameters as well as returned, so the caller still
        // has to apply the parameters to the camera.
        parameters.setPreviewSize(width2, height2);
        return size;
    }

    public static CameraProxy openCamera(Context context, int cameraId) throws CameraDisabledException,
            CameraHardwareException {
        // Check if device policy has disabled the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            DevicePolicyManager dpm = (DevicePolicyManager) context
                    .getSystemService(Context.DEVICE_POLICY_SERVICE);
            // A null admin argument asks whether any device admin has disabled the camera.
            if (dpm.getCameraDisabled(null)) {
                throw new CameraDisabledException();
            }
        }

        try {
            return CameraHolder.getInstance().open(cameraId);
        } catch (CameraHardwareException e) {
            // Engineering builds turn the failure into an unchecked crash; other builds pass it to
            // the caller.
            if ("eng".equals(Build.TYPE))
                throw new RuntimeException("openCamera failed", e);
            else
                throw e;
        }
    }

    public static VideoSize computeAlignedSize(int inWidth, int inHeight, int targetWidth, int targetHeight,
                                                 int rotaion) {
        VideoSize videoSize = new VideoSize();
        // The cross products compare aspect ratios without division: size > targetSize means the
        // target is wider than the input.
        int size = targetWidth * inHeight;
        int targetSize = inWidth * targetHeight;
        if (size != targetSize) {
            if (size > targetSize) {
                // ((n+3)/4)*4 rounds up to a multiple of 4, so 854 becomes 856. Here the width is
                // kept and the height follows the target ratio.
                videoSize.width = ((inWidth + 3) / 4) * 4;
                videoSize.height = targetSize / targetWidth;
                if (videoSize.height % 4 != 0) {
                    videoSize.height = ((videoSize.height + 3) / 4) * 4;
                }
            } else {
                // The width follows the target ratio and the height is kept. Example: input
                // 640x480 with target 480x480 gives width 230400/480=480 and height 480.
                if (rotaion == 90 || rotaion == 270) {
                    videoSize.width = size / targetHeight;
                    if (videoSize.width % 4 != 0) {
                        videoSize.width = ((videoSize.width + 3) / 4) * 4;
                    }
                    videoSize.height = ((inHeight + 3) / 4) * 4;
                } else {
                    videoSize.height = ((inHeight + 3) / 4) * 4;
                    videoSize.width = size / targetHeight;
                    if (videoSize.width % 4 != 0) {
                        videoSize.width = ((videoSize.width + 3) / 4) * 4;
                    }
                }
            }
        } else {
            videoSize.width = ((inWidth + 3) / 4) * 4;
            videoSize.height = ((inHeight + 3) / 4) * 4;
        }

        return videoSize;
    }

    /**
     * Note the parameter order is height then width. Preset resolutions replace both, and unknown
     * ones keep the given values.
     */
    public static VideoSize computeVideoSize(int height, int width, int cameraOrientation, KSYStreamerConfig config) {
        VideoSize size = new VideoSize();
        switch (config.getVideoResolution()) {
            case RecorderConstants.VIDEO_RESOLUTION_360P:
                size.width = 360;
                width = 360;
                height = 640;
                break;
            case RecorderConstants.VIDEO_RESOLUTION_480P:
                size.width = 480;
                width = 480;
                height = 856;
                break;
            case RecorderConstants.VIDEO_RESOLUTION_540P:
                size.width = 540;
                width = 540;
                height = 960;
                break;
            case RecorderConstants.VIDEO_RESOLUTION_720P:
                size.width = 720;
                width = 720;
                height = 1280;
                break;
            default:
                size.width = width;
                break;
        }
        size.height = height;
        // An orientation of 0 or 180 swaps the sides, so 720P gives 1280x720 there and 720x1280 at
        // 90 or 270.
        if (cameraOrientation % 180 == 0) {
            size.width = size.height;
            size.height = width;
        }
        return size;
    }

    public static void configureParameters(Camera.Parameters parameters) {
        if (null == parameters)
            return;
        List<Integer> fps = parameters.getSupportedPreviewFrameRates();
        // Uses the highest supported preview rate.
        if (fps != null)
            parameters.setPreviewFrameRate(Collections.max(fps));
        parameters.set("recording-hint", "false");
        if ("true".equals(parameters.get("video-stabilization-supported")))
            parameters.set("video-stabilization", "false");
    }

    public static void initDefaultOrientation(KSYStreamerConfig config) {
        defaultOrientation = config.getDefaultLandscape() ? 90 : 0;
    }

    public static int[] selectFpsRange(List<int[]> fpsList) {
        int[] res;
        if (null == fpsList || fpsList.isEmpty()) return null;
        // The start is copied into a new array, so the caller's list entries are not changed.
        res = new int[] {fpsList.get(0)[0], fpsList.get(0)[1]};
        for (int[] range: fpsList) {
            // A range replaces the current one only if it contains it. Example: [15,15], [10,30],
            // [15,30] gives 15-15, then 10-30, and [15,30] is rejected because 15 > 10.
            if (range[1] >= res[1] && range[0] <= res[0]){
                res[0] = range[0];
                res[1] = range[1];
            }
        }
        return res;
    }

    /**
     * A plain mutable pair whose fields start at 0 until set.
     */
    public static class VideoSize {
        public int width;
        public int height;

        @Override
        public String toString() {
            return "Sizz{" +
                    "height=" + height +
                    ", width=" + width +
                    '}';
        }
    }
}
