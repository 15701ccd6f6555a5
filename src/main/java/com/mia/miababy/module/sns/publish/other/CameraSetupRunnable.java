/*
 * Runnable that configures the legacy camera held by the controller and starts its preview. It
 * picks continuous-picture focus where offered, auto white balance, and a preview size the
 * controller chooses for the preview view's height. It then sets a picture size, starts the
 * preview and calls the controller's onPreviewStarted. That call also runs when setup throws; it
 * is skipped only when no camera is open.
 */
package com.mia.miababy.module.sns.publish.other;

import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import java.util.List;

final class CameraSetupRunnable implements Runnable {

    final CameraViewControler controller;

    CameraSetupRunnable(CameraViewControler controler) {
        controller = controler;
    }

    @Override
    public final void run() {
        if (controller.camera == null) {
            return;
        }

        try {
            Camera.Parameters parameters = controller.camera.getParameters();

            // auto focus
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
            }

            parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);

            List<Camera.Size> previewList = parameters.getSupportedPreviewSizes();
            int viewHeight = controller.previewView.getHeight();
            //预览尺寸
            controller.previewSize = CameraViewControler.chooseOptimalSize(previewList, viewHeight, controller.maxSize);
            if (controller.previewSize != null) {
                Log.i("CameraActivity", "preview width:" + controller.previewSize.width + " height:" + controller.previewSize.height);
                parameters.setPreviewSize(controller.previewSize.width, controller.previewSize.height);
            }

            boolean exactPictureValid = false;
            List<Camera.Size> pictureList = parameters.getSupportedPictureSizes();
            int size = pictureList.size();
            // When a preview size exists, the loop only looks for a picture size equal to it and
            // skips every other entry.
            for (int i = 0; i < size; i++) {
                Camera.Size s = pictureList.get(i);
                if (controller.previewSize != null && controller.previewSize.height == s.height && controller.previewSize.width == s.width) {
                    exactPictureValid = true;
                    break;
                } else if (controller.previewSize != null) {
                    continue;
                }
                // Without a preview size, the first listed size with both sides in 1080..2000
                // wins, e.g. 1920x1080 but not 1280x720.
                if (s.width >= 1080 && s.width <= 2000) {
                    if (s.height >= 1080 && s.height <= 2000) {
                        Log.i("CameraActivity", "picture width:" + s.width + " height:" + s.height);
                        parameters.setPictureSize(s.width, s.height);
                        break;
                    }
                }
            }

            // A picture size matching the preview exactly is applied here; if none matched, no
            // picture size is set.
            if (exactPictureValid) {
                Camera.Size s = controller.previewSize;
                Log.i("CameraActivity", "optimal picture width:" + s.width + " height:" + s.height);
                parameters.setPictureSize(s.width, s.height);
            }

            try {
                controller.camera.setParameters(parameters);
            } catch (Exception e) {
                // Rejected parameters still leave the preview to start with the camera's own.
                e.printStackTrace();
            }
            controller.camera.startPreview();
            // Below Ice Cream Sandwich continuous focus is never set, so one autofocus runs here;
            // its callback cancels focus once it succeeds.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH && parameters.getFocusMode() != null) {
                controller.camera.autoFocus(new FocusFallbackCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even after setup threw, so the controller is told in both cases that the setup
        // pass ended.
        CameraViewControler.onPreviewStarted(controller);
    }
}
