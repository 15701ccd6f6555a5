/*
 * Session callback that, once the Camera2 capture session is configured, stores it on the
 * controller. It sets continuous-picture autofocus, auto-flash exposure and auto white balance on
 * the shared request builder. It then starts a repeating preview request with the controller's
 * capture callback and background handler. A failed configuration only shows a toast.
 */
package com.mia.miababy.module.sns.publish.other;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

final class SessionStateCallback extends CameraCaptureSession.StateCallback {

    final Camera2ViewControler controller;

    SessionStateCallback(Camera2ViewControler controler) {
        super();
        controller = controler;
    }

    @Override
    public final void onConfigured(CameraCaptureSession session) {
        // A session configured after the controller's camera device was cleared is ignored, so no
        // request is sent to it.
        if (controller.cameraDevice == null) {
            return;
        }
        controller.captureSession = session;
        try {
            controller.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            controller.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            controller.requestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
            controller.requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE,
                    CaptureRequest.CONTROL_AWB_MODE_AUTO);

            // Finally, we start displaying the camera preview.
            controller.previewRequest = controller.requestBuilder.build();
            controller.captureSession.setRepeatingRequest(controller.previewRequest, controller.captureCallback,
                    controller.backgroundHandler);
        } catch (CameraAccessException e) {
            // On an access failure no repeating preview starts, yet captureSession and
            // previewRequest stay set on the controller.
            e.printStackTrace();
        }
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession session) {
        AppUtils.showToast(R.string.camera_quanxian_close_tip);
    }
}
