// Stand-in for the KSYun streamer SDK's camera settings (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): picks continuous or auto focus, auto white balance and auto antibanding where the camera supports them.
package com.ralviria.recordlib.service.streamer.camera;

import android.hardware.Camera;

import java.util.List;

@SuppressWarnings("deprecation")
public class CameraSettings {
    /** The focus mode set last, or null. */
    public static String focusMode;

    public static void applyFocusMode(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFocusModes();
        if (modes == null) {
            return;
        }
        if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
        } else {
            return;
        }
        parameters.setFocusMode(focusMode);
    }

    public static void applyWhiteBalance(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedWhiteBalance();
        if (modes != null && modes.contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
            parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
        }
    }

    public static void applyAntibanding(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedAntibanding();
        if (modes != null && modes.contains(Camera.Parameters.ANTIBANDING_AUTO)) {
            parameters.setAntibanding(Camera.Parameters.ANTIBANDING_AUTO);
        }
    }
}
