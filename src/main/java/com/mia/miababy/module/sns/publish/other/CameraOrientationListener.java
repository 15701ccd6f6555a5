/*
 * Orientation listener for the legacy Camera API that recomputes the picture rotation when the
 * device turns by 15 degrees or more. It then pushes that rotation into the open camera's
 * parameters. The last accepted angle and the result are kept on the controller as lastOrientation
 * and displayRotation.
 */
package com.mia.miababy.module.sns.publish.other;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.OrientationEventListener;

final class CameraOrientationListener extends OrientationEventListener {

    final CameraViewControler controller;

    CameraOrientationListener(CameraViewControler controler, Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        controller = controler;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        if (orientation == -1) {
            return;
        }

        if (controller.lastOrientation == orientation) {
            return;
        }

        if (Math.abs(controller.lastOrientation - orientation) < 15) {
            return;
        }

        controller.lastOrientation = orientation;

        try {
            if (controller.camera != null) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(controller.cameraId, info);
                // Same rounding and facing formula as the Camera2 listener; e.g. a back camera
                // with sensor 90 at orientation 170 gives rotation 180 and (90 + 180) % 360 = 270.
                int rotation = (orientation + 45) / 90 * 90;
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    controller.displayRotation = (info.orientation - rotation + 360) % 360;
                } else {
                    controller.displayRotation = (info.orientation + rotation) % 360;
                }
                Log.e("CameraActivity", "rotation:" + controller.displayRotation);
                // Parameters are read, changed and written back so only the rotation changes; a
                // rejected set is printed and ignored.
                Camera.Parameters parameters = controller.camera.getParameters();
                parameters.setRotation(controller.displayRotation);
                controller.camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
