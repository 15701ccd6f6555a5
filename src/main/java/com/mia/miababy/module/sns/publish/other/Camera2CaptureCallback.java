/*
 * Capture callback that drives the Camera2 controller's still-capture state machine from every
 * partial and completed result. Each result goes through one method that reads the controller's
 * shared captureState and moves it forward. The state first waits for focus lock, then optionally
 * for a precapture metering pass, then reaches picture-taken. On the way the method calls back
 * into the controller to shoot or to run precapture. State 3, which the logs call waiting
 * non-precapture, is written as a bare number.
 */
package com.mia.miababy.module.sns.publish.other;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;

final class Camera2CaptureCallback extends CameraCaptureSession.CaptureCallback {

    final Camera2ViewControler controller;

    Camera2CaptureCallback(Camera2ViewControler controler) {
        super();
        controller = controler;
    }

    @Override
    public final void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long
            frameNumber) {
        Log.v("Camera2ViewControler", "onCaptureStarted");
    }

    @Override
    public final void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        processCaptureResult(partialResult);
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        processCaptureResult(result);
    }

    /**
     * Partial and total results take the same path, so a state change happens on whichever result
     * arrives first; onCaptureStarted only logs.
     */
    private void processCaptureResult(CaptureResult result) {
        Integer afState;
        Integer aeState;
        switch (controller.captureState) {
            case Camera2ViewControler.STATE_PREVIEW:
                // In preview every result just marks the preview as ready and leaves the state as
                // it is.
                controller.previewReady = true;
                Log.v("Camera2ViewControler", "当前状态 :STATE_PREVIEW");
                break;
            case Camera2ViewControler.STATE_WAITING_PRECAPTURE:// 拍摄之前需要执行预拍摄

                Log.v("Camera2ViewControler", "当前状态 :STATE_WAITING_PRECAPTURE");
                aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                // A null AE state, or one of precapture or flash-required, moves to state 3; any
                // other AE state keeps waiting for the next result.
                if (aeState == null ||
                        aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE ||
                        aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) {// 等待自动曝光
                    // CONTROL_AE_STATE can be null on some devices
                    controller.captureState = 3;
                    Log.v("Camera2ViewControler", "当前状态变换 :STATE_WAITING_NON_PRECAPTURE");
                }
                break;
            case 3:// 拍摄之前预拍摄阶段，需要释放预拍摄capture
                Log.v("Camera2ViewControler", "当前状态 :STATE_WAITING_NON_PRECAPTURE");
                aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                // State 3 ends once AE is no longer in precapture or reports no state: the state
                // becomes picture-taken and the controller is asked to take the picture.
                if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                    controller.captureState = Camera2ViewControler.STATE_PICTURE_TAKEN;// 拍摄完成态
                    Log.v("Camera2ViewControler", "当前状态变换 :STATE_PICTURE_TAKEN");
                    // captureState is set to STATE_PICTURE_TAKEN before calling back so later results
                    // in the same flow take no further action.
                    Camera2ViewControler.onPictureTaken(controller);
                }
                break;
            case Camera2ViewControler.STATE_WAITING_LOCK:// 拍摄之前需要执行聚焦以及，等待聚焦完成
                afState = result.get(CaptureResult.CONTROL_AF_STATE);
                // A result without an AF state is ignored and the state stays waiting for lock.
                if (afState == null) {
                    return;
                }
                Log.v("Camera2ViewControler", "当前状态 :STATE_WAITING_LOCK:" + afState);
                if (afState == CaptureResult.CONTROL_AF_STATE_INACTIVE) {
                    // Inactive AF shoots at once only when autofocus is supported and cameraId
                    // equals lockedCameraId. Other inactive cases fall to the check below, which
                    // INACTIVE does not match, so they keep waiting.
                    if (controller.autoFocusSupported && controller.cameraId.equals(controller.lockedCameraId)) { // 前置摄像头
                        controller.captureState = Camera2ViewControler.STATE_PICTURE_TAKEN;
                        Log.v("Camera2ViewControler", "当前状态前置变换 :STATE_PICTURE_TAKEN");
                        Camera2ViewControler.onPictureTaken(controller);
                        break;
                    }
                }
                // For a locked or passive AF state, AE decides the next step. A converged or
                // unreported AE shoots now; otherwise the controller runs precapture.
                if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState
                        || CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED == afState
                        || CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED == afState
                        || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) {
                    aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                        controller.captureState = Camera2ViewControler.STATE_PICTURE_TAKEN;
                        Log.v("Camera2ViewControler", "当前状态变换 :STATE_PICTURE_TAKEN");
                        Camera2ViewControler.onPictureTaken(controller);
                    } else {
                        Camera2ViewControler.runPrecapture(controller);
                    }
                }
                break;
            case Camera2ViewControler.STATE_PICTURE_TAKEN:
                break;
            default:
                break;
        }
    }
}
