package com.mia.miababy.module.sns.publish.other;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.uiwidget.AutoFitTextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

/**
 * Photo taking with the camera2 API (Android 5.0 and later): preview in a TextureView, focus lock
 * and precapture before the still capture, switching between back and front camera, and the JPEG
 * saved to a file whose path goes to the listener.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2ViewControler implements TextureView.SurfaceTextureListener {

    static final int STATE_PREVIEW = 0;
    static final int STATE_WAITING_LOCK = 1;
    static final int STATE_WAITING_PRECAPTURE = 2;
    static final int STATE_PICTURE_TAKEN = 4;

    final Activity activity;
    final TextureView textureView;
    AutoFitTextureView aspectRatioView;
    View takePhotoButton;
    View switchButton;
    public CameraViewControler.OnPhotoTakenListener photoTakenListener;

    CameraDevice cameraDevice;
    CameraCaptureSession captureSession;
    CaptureRequest.Builder requestBuilder;
    CaptureRequest previewRequest;
    final CameraCaptureSession.CaptureCallback captureCallback = new Camera2CaptureCallback(this);
    Handler backgroundHandler;
    private HandlerThread backgroundThread;
    private ImageReader imageReader;
    String cameraId;
    /** The camera whose focus is not waited for (the front one, which has no focus motor). */
    String lockedCameraId;
    boolean autoFocusSupported;
    boolean previewReady;
    int captureState = STATE_PREVIEW;
    int jpegRotation;
    private boolean useFrontCamera;
    private final Camera2OrientationListener orientationListener;

    /** Camera page: the container holds the preview, the shoot, switch and close buttons and the tip. */
    public Camera2ViewControler(View cameraView, Activity activity, String tipText) {
        this(activity, (TextureView) cameraView.findViewById(R.id.camera_view));
        takePhotoButton = cameraView.findViewById(R.id.camera_button);
        switchButton = cameraView.findViewById(R.id.gallery);
        takePhotoButton.setOnClickListener(new TakePhotoClickListener(this));
        switchButton.setOnClickListener(new ActionClickListener(this));
        cameraView.findViewById(R.id.close).setOnClickListener(new FinishClickListener(this));
        ((TextView) cameraView.findViewById(R.id.camera_desc)).setText(tipText);
    }

    /** Skin test page: the page brings its own preview and capture button. */
    public Camera2ViewControler(AutoFitTextureView textureView, Activity activity, TextView captureButton) {
        this(activity, (TextureView) textureView);
        aspectRatioView = textureView;
        takePhotoButton = captureButton;
        useFrontCamera = true;
        captureButton.setOnClickListener(new DebouncedClickListener(this));
    }

    private Camera2ViewControler(Activity activity, TextureView textureView) {
        this.activity = activity;
        this.textureView = textureView;
        this.orientationListener = new Camera2OrientationListener(this, activity);
    }

    public final void resume() {
        startPreview();
    }

    public final void pause() {
        stopPreview();
    }

    public final void startPreview() {
        startBackgroundThread();
        orientationListener.enable();
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(this);
        }
    }

    public final void stopPreview() {
        orientationListener.disable();
        closeCamera();
        stopBackgroundThread();
    }

    /** Back to the preview after a photo was taken. */
    public final void restartPreview() {
        captureState = STATE_PREVIEW;
        if (captureSession == null || requestBuilder == null) {
            return;
        }
        try {
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            captureSession.capture(requestBuilder.build(), captureCallback, backgroundHandler);
            captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void startBackgroundThread() {
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread("CameraBackground");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
    }

    private void stopBackgroundThread() {
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            backgroundThread = null;
            backgroundHandler = null;
        }
    }

    private void openCamera() {
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            String backId = null;
            String frontId = null;
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    frontId = frontId == null ? id : frontId;
                } else if (backId == null) {
                    backId = id;
                }
            }
            lockedCameraId = frontId;
            cameraId = useFrontCamera && frontId != null ? frontId : backId != null ? backId : frontId;
            if (cameraId == null) {
                return;
            }
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            autoFocusSupported = afModes == null || afModes.length <= 1;
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size largest = null;
            for (Size size : map.getOutputSizes(ImageFormat.JPEG)) {
                if (largest == null || (long) size.getWidth() * size.getHeight() > (long) largest.getWidth() * largest.getHeight()) {
                    largest = size;
                }
            }
            imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 2);
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    savePicture(reader.acquireNextImage());
                }
            }, backgroundHandler);
            if (aspectRatioView != null) {
                aspectRatioView.post(new AspectRatioRunnable(this));
            }
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    cameraDevice = camera;
                    createPreviewSession();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                }
            }, backgroundHandler);
        } catch (SecurityException | CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void createPreviewSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            texture.setDefaultBufferSize(textureView.getHeight(), textureView.getWidth());
            Surface surface = new Surface(texture);
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(surface);
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()), new SessionStateCallback(this), backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void closeCamera() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        previewReady = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        openCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /** Locks the focus; the capture callback goes on to precapture and the still capture. */
    static void takePicture(Camera2ViewControler controller) {
        if (controller.captureSession == null) {
            controller.takePhotoButton.setClickable(true);
            return;
        }
        try {
            controller.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            controller.captureState = STATE_WAITING_LOCK;
            controller.captureSession.capture(controller.requestBuilder.build(), controller.captureCallback, controller.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /** Same as takePicture, from the skin test's capture button. */
    static void captureStillPicture(Camera2ViewControler controller) {
        takePicture(controller);
    }

    static void runPrecapture(Camera2ViewControler controller) {
        try {
            controller.requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            controller.captureState = STATE_WAITING_PRECAPTURE;
            controller.captureSession.capture(controller.requestBuilder.build(), controller.captureCallback, controller.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /** Focus and exposure are ready: takes the still picture into the image reader. */
    static void onPictureTaken(Camera2ViewControler controller) {
        if (controller.cameraDevice == null) {
            return;
        }
        try {
            CaptureRequest.Builder builder = controller.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(controller.imageReader.getSurface());
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            builder.set(CaptureRequest.JPEG_ORIENTATION, controller.jpegRotation);
            controller.captureSession.stopRepeating();
            controller.captureSession.capture(builder.build(), new PreviewCaptureCallback(controller), controller.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /** The still capture finished: the buttons work again. */
    static void onPreviewResult(Camera2ViewControler controller) {
        controller.takePhotoButton.post(new EnableSwitchRunnable(controller));
        if (controller.switchButton != null) {
            controller.switchButton.post(new EnableViewRunnable(controller));
        }
    }

    static void switchCamera(Camera2ViewControler controller) {
        controller.switchButton.setEnabled(false);
        controller.useFrontCamera = !controller.useFrontCamera;
        controller.closeCamera();
        controller.openCamera();
        controller.switchButton.postDelayed(new EnableViewRunnable(controller), 500L);
    }

    private void savePicture(Image image) {
        String path = null;
        try {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            File file = FileUtils.getImageFile(UUID.randomUUID().toString());
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.close();
            path = file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            image.close();
        }
        final String result = path;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (photoTakenListener != null) {
                    photoTakenListener.onPhotoTaken(result);
                }
            }
        });
    }
}
