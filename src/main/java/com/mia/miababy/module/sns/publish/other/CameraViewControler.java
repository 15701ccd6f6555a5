package com.mia.miababy.module.sns.publish.other;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.module.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;

/**
 * Photo taking with the legacy camera API (before Android 5.0): preview in a SurfaceView, focus,
 * switching between the back and front camera, and the taken JPEG saved to a file whose path goes to
 * the listener.
 */
public class CameraViewControler implements SurfaceHolder.Callback {

    public interface OnPhotoTakenListener {
        void onPhotoTaken(String path);
    }

    final Activity activity;
    final View previewView;
    View focusButton;
    View galleryButton;
    Camera camera;
    int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    int displayRotation;
    int lastOrientation;
    /** Longest preview side accepted, in pixels. */
    int maxSize = 1920;
    Camera.Size previewSize;
    private OnPhotoTakenListener photoTakenListener;
    private final CameraOrientationListener orientationListener;
    private boolean surfaceReady;

    /** Camera page: the container holds the preview surface, the shoot, focus, gallery and close buttons and the tip. */
    public CameraViewControler(View cameraView, BaseActivity activity, String tipText) {
        this(activity, cameraView.findViewById(R.id.camera_surface));
        View shootButton = cameraView.findViewById(R.id.camera_button);
        focusButton = cameraView.findViewById(R.id.focus);
        galleryButton = cameraView.findViewById(R.id.gallery);
        shootButton.setOnClickListener(new DebouncedShootClickListener(this));
        focusButton.setOnClickListener(new AutoFocusClickListener(this, activity));
        galleryButton.setOnClickListener(new ShootClickListener(this));
        cameraView.findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
        ((TextView) cameraView.findViewById(R.id.camera_desc)).setText(tipText);
    }

    /** Skin test page: the page brings its own preview surface and capture button. */
    public CameraViewControler(SurfaceView surfaceView, Activity activity, TextView captureButton) {
        this(activity, surfaceView);
        focusButton = surfaceView;
        surfaceView.setOnClickListener(new FocusClickListener(this));
        captureButton.setOnClickListener(new DebouncedShootClickListener(this));
    }

    private CameraViewControler(Activity activity, View previewView) {
        this.activity = activity;
        this.previewView = previewView;
        ((SurfaceView) previewView).getHolder().addCallback(this);
        orientationListener = new CameraOrientationListener(this, activity);
    }

    public final void setPhotoTakenListener(OnPhotoTakenListener listener) {
        this.photoTakenListener = listener;
    }

    public final void setOnPhotoTakenListener(OnPhotoTakenListener listener) {
        this.photoTakenListener = listener;
    }

    public final void resume() {
        startPreview();
    }

    public final void pause() {
        stopPreview();
    }

    /** Opens the camera and starts the preview once the surface exists. */
    public final void startPreview() {
        orientationListener.enable();
        if (camera != null || !surfaceReady) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            camera.setPreviewDisplay(((SurfaceView) previewView).getHolder());
            camera.setDisplayOrientation(getPreviewRotation());
            previewView.post(new CameraSetupRunnable(this));
        } catch (Exception e) {
            releaseCamera();
        }
    }

    public final void stopPreview() {
        orientationListener.disable();
        releaseCamera();
    }

    public final void restartPreview() {
        if (camera != null) {
            camera.startPreview();
        } else {
            startPreview();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private int getPreviewRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }

    /**
     * The supported preview size whose height best fits the view, none of whose sides pass maxSize;
     * null when the list is empty.
     */
    static Camera.Size chooseOptimalSize(List<Camera.Size> sizes, int viewHeight, int maxSize) {
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (size.width > maxSize || size.height > maxSize) {
                continue;
            }
            // Preview sizes are landscape, so the width runs along the portrait view's height.
            if (best == null || Math.abs(size.width - viewHeight) < Math.abs(best.width - viewHeight)) {
                best = size;
            }
        }
        return best;
    }

    /** The preview runs: focus and the gallery button can be used. */
    static void onPreviewStarted(CameraViewControler controller) {
        if (controller.focusButton != null) {
            controller.focusButton.post(new EnableFocusRunnable(controller));
        }
        if (controller.galleryButton != null) {
            controller.galleryButton.post(new EnableGalleryRunnable(controller));
        }
    }

    static void startAutoFocus(CameraViewControler controller) {
        if (controller.camera == null) {
            controller.focusButton.setClickable(true);
            return;
        }
        try {
            controller.camera.autoFocus(new CancelAutoFocusCallback(controller));
        } catch (Exception e) {
            e.printStackTrace();
        }
        controller.focusButton.setClickable(true);
    }

    static void switchCamera(CameraViewControler controller) {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        controller.releaseCamera();
        controller.cameraId = controller.cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        controller.startPreview();
    }

    static void takePicture(final CameraViewControler controller) {
        if (controller.camera == null) {
            return;
        }
        try {
            controller.camera.takePicture(new ShutterSoundCallback(controller), null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    controller.savePicture(data);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void savePicture(byte[] data) {
        String path = null;
        try {
            File file = FileUtils.getImageFile(UUID.randomUUID().toString());
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(data);
            fos.close();
            path = file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (photoTakenListener != null) {
            photoTakenListener.onPhotoTaken(path);
        }
    }
}
