// Stand-in for the KSYun streamer SDK's camera proxy (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the streamer's calls on one opened platform camera (android.hardware.Camera, the device), with touch focus on an area.
package com.ralviria.recordlib.service.streamer.camera.proxy;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ralviria.recordlib.service.streamer.camera.CameraEventListener;
import com.ralviria.recordlib.service.util.CameraHandle;

import java.io.IOException;
import java.util.Collections;

@SuppressWarnings("deprecation")
public class CameraProxy implements CameraHandle {
    private final Camera camera;

    public CameraProxy(Camera camera) {
        this.camera = camera;
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    public Camera.Parameters getParameters() {
        return camera.getParameters();
    }

    public void setParameters(Camera.Parameters parameters) {
        camera.setParameters(parameters);
    }

    /** False when the camera refuses the parameters. */
    public boolean applyParameters(Camera.Parameters parameters) {
        try {
            camera.setParameters(parameters);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The camera's events need no answer here. */
    public void setEventListener(CameraEventListener listener) {
    }

    public void setDisplayOrientation(int degrees) {
        camera.setDisplayOrientation(degrees);
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.e("CameraProxy", "setPreviewDisplay failed", e);
        }
    }

    public void attachPreviewDisplay(SurfaceHolder holder) {
        setPreviewDisplay(holder);
    }

    public void setPreviewTexture(SurfaceTexture texture) {
        try {
            camera.setPreviewTexture(texture);
        } catch (IOException e) {
            Log.e("CameraProxy", "setPreviewTexture failed", e);
        }
    }

    /** Frames come in the buffers given by addCallbackBuffer. */
    public void setPreviewCallback(Camera.PreviewCallback callback) {
        camera.setPreviewCallbackWithBuffer(callback);
    }

    public void addCallbackBuffer(byte[] buffer) {
        camera.addCallbackBuffer(buffer);
    }

    public void setZoomChangeListener(Camera.OnZoomChangeListener listener) {
        camera.setZoomChangeListener(listener);
    }

    public void setErrorCallback(Camera.ErrorCallback callback) {
        camera.setErrorCallback(callback);
    }

    public void startPreview() {
        camera.startPreview();
    }

    public void stopPreview() {
        camera.stopPreview();
    }

    public void autoFocus(Camera.AutoFocusCallback callback) {
        camera.autoFocus(callback);
    }

    public void cancelAutoFocus() {
        camera.cancelAutoFocus();
    }

    @Override
    public void cancelFocus() {
        camera.cancelAutoFocus();
    }

    @Override
    public void setFocusArea(Rect area) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            applyParameters(parameters);
        }
    }

    @Override
    public void startFocus() {
        camera.autoFocus(null);
    }
}
