/*
 * Capture callback that calls the Camera2 controller's onPreviewResult for each completed result;
 * started and partial-result events keep CaptureCallback's empty defaults.
 */
package com.mia.miababy.module.sns.publish.other;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

final class PreviewCaptureCallback extends CameraCaptureSession.CaptureCallback {

    final Camera2ViewControler controller;

    PreviewCaptureCallback(Camera2ViewControler controler) {
        super();
        controller = controler;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        Camera2ViewControler.onPreviewResult(controller);
    }
}
