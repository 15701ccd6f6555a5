/*
 * Orientation listener that keeps the Camera2 controller's jpegRotation in step with how the
 * device is held. It uses the open camera's sensor orientation and lens facing. Unknown readings
 * and changes under 15 degrees are ignored. The CameraManager is fetched once on first use, and
 * work happens only while a camera device is open.
 */
package com.mia.miababy.module.sns.publish.other;

import android.content.Context;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;
import android.view.OrientationEventListener;

import com.mia.miababy.application.AppInitializer;

final class Camera2OrientationListener extends OrientationEventListener {

    private double lastAngle;
    private CameraManager cameraManager;

    final Camera2ViewControler controller;

    Camera2OrientationListener(Camera2ViewControler controler, Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        controller = controler;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        if (orientation == -1) {
            return;
        }

        if (this.lastAngle == (double) orientation) {
            return;
        }

        // Readings within 15 degrees of the last accepted angle are dropped so small wobbles do
        // not recompute; lastAngle starts at 0.
        if (Math.abs(this.lastAngle - (double) orientation) < 15D) {
            return;
        }
        this.lastAngle = orientation;

        try {
            if (controller.cameraDevice != null) {
                if (this.cameraManager == null) {
                    this.cameraManager = (CameraManager) AppInitializer.getApplication().getSystemService(Context.CAMERA_SERVICE);
                }
                // Rounds to the nearest quarter turn: 44 gives 0, 46 gives 90, and 350 gives 360,
                // which the modulo below folds back.
                int rotation = (orientation + 45) / 90 * 90;
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(controller.cameraId);
                if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
                    int sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    // For the front lens the device rotation is subtracted; e.g. sensor 270 with
                    // rotation 90 gives (270 - 90 + 360) % 360 = 180.
                    controller.jpegRotation = (sensorOrientation - rotation + 360) % 360;
                } else {
                    int sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    // For other lenses it is added; e.g. sensor 90 with rotation 270 gives (90 +
                    // 270) % 360 = 0.
                    controller.jpegRotation = (sensorOrientation + rotation) % 360;
                }
                Log.e("Camera2ViewControler", "rotation:" + controller.jpegRotation);

            }
        } catch (Exception e) {
            // Any failure is printed and leaves jpegRotation at its previous value.
            e.printStackTrace();
        }
    }
}
