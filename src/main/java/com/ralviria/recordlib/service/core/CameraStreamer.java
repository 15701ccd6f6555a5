/*
 * Drives an Android camera preview into a GLSurfaceView renderer and, when asked, into a
 * RecordStreamer that pushes the stream, while exposing the KSYStreamerApi controls. Camera open
 * and switch requests go through setupHandler on a dedicated HandlerThread. Open, start, stop,
 * pause and destroy tasks run on a single-thread worker executor in the order they are submitted.
 * CameraMessageHandler applies the results on the thread that built this object. cameraReady links
 * the two sides: openCameraBlocking waits on it until surfaceCreated opens it, and camera-derived
 * sizes and orientation are published through static CameraSharedData fields.
 */
package com.ralviria.recordlib.service.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.RelativeLayout;

import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilter;
import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilterManager;
import com.ralviria.recordlib.service.hardware.orientation.CameraOrientation;
import com.ralviria.recordlib.service.stats.StreamStatusEventHandler;
import com.ralviria.recordlib.service.streamer.OnPreviewFrameListener;
import com.ralviria.recordlib.service.streamer.OutputListener;
import com.ralviria.recordlib.service.streamer.RecordStreamer;
import com.ralviria.recordlib.service.streamer.RecorderConstants;
import com.ralviria.recordlib.service.streamer.camera.CameraDisabledException;
import com.ralviria.recordlib.service.streamer.camera.CameraEventListener;
import com.ralviria.recordlib.service.streamer.camera.CameraHardwareException;
import com.ralviria.recordlib.service.streamer.camera.CameraHolder;
import com.ralviria.recordlib.service.streamer.camera.CameraSettings;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;
import com.ralviria.recordlib.service.streamer.camera.CameraUtil;
import com.ralviria.recordlib.service.streamer.camera.proxy.CameraProxy;
import com.ralviria.recordlib.service.streamer.preview.SoftSurfaceRenderer;
import com.ralviria.recordlib.service.util.CameraHandle;
import com.ralviria.recordlib.service.util.audio.OnAudioRawDataListener;
import com.ralviria.recordlib.service.util.audio.OnBgmMixerListener;
import com.ralviria.recordlib.service.util.audio.OnPipMixerListener;
import com.ksyun.media.player.KSYMediaPlayer;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation")
public class CameraStreamer implements KSYStreamerApi, Camera.PreviewCallback, SurfaceHolder.Callback {
	private static final String TAG = "RecordClient";
	/**
	 * Codes handled by CameraMessageHandler; the first-frame notice posted by onPreviewFrame uses
	 * the bare value 11 rather than a named constant.
	 */
	private static final int MSG_REFRESH = 0x01;
	private static final int MSG_FIRST = 0x02;
	private static final int MSG_ORIENTATION_CHANGED = 0x04;
	private static final int MSG_ERROR_CAMERA_DISABLED = 0x0a;
	private static final int MSG_FINISH = 0x08;
	private static final int MSG_ERROR_CAMERA_OPEN = 0x09;
	private Context context;
	private KSYStreamerConfig config;
	GLSurfaceView previewView;
	private volatile SurfaceHolder surfaceHolder = null;
	private CameraSharedData sharedData = new CameraSharedData();
	/**
	 * Checks against STATE_NULL decide whether stopPreview and releaseCamera touch the proxy;
	 * stopPreview and closeCamera reset the state to STATE_NULL.
	 */
	private int cameraState = STATE_NULL;
	private static final int STATE_NULL = 0;
	private static final int STATE_PREVIEW = 1;
	CameraProxy cameraProxy;
	private Camera.Parameters cameraParams;
	/**
	 * Opened by surfaceCreated and never closed in this class, so only waits made before the first
	 * surface exists can block; later waits return at once.
	 */
	ConditionVariable cameraReady = new ConditionVariable();
	private boolean torchOn = false;
	RecordStreamer streamer;
	SoftSurfaceRenderer previewRenderer;
	KSYImageFilterManager beautyFilterChain;
	private static final int MSG_ENABLE_AUTO_FOCUS = 0x07;
	HandlerThread cameraThread;
	Handler setupHandler;
	/**
	 * STATE_STOPPED has the same value as STATE_PREVIEW, so after removePendingCallbacks the state
	 * still counts as not STATE_NULL.
	 */
	private static final int STATE_STOPPED = 1;
	private static final int MSG_REOPEN_CAMERA = 100;
	private static final int MSG_SWITCH_CAMERA = 0x05;
	private static final int MSG_CONFIGURE_CAMERA = 0x06;
	/**
	 * -1 means no camera has been chosen yet; restartCamera resolves it from defaultFront, and
	 * swapCamera flips it between the front and back ids.
	 */
	private int cameraId = -1;
	private boolean defaultFront = false;
	volatile boolean streaming = false;
	private boolean paused;
	private boolean firstFrame = true;
	private OnPreviewFrameListener previewFrameListener = null;
	private OutputListener outputListener;
	private OnBgmMixerListener bgmMixerListener;
	private OnPipMixerListener pipMixerListener;
	private OnAudioRawDataListener audioRawDataListener;
	private final CameraEventListener cameraEventListener = new CameraEventListener();
	/**
	 * A single thread, so queued tasks never overlap and run in the order they were submitted.
	 */
	ExecutorService workerExecutor = Executors.newSingleThreadExecutor();
	/**
	 * Created without a looper argument, so it dispatches on the looper of the thread that
	 * constructs CameraStreamer.
	 */
	private final Handler messageHandler = new CameraMessageHandler();
	private String waterMarkPath;
	private float waterMarkX;
	private float waterMarkY;
	private float waterMarkTimeX;
	private float waterMarkTimeY;
	private float waterMarkAlpha;
	private boolean cameraFailed;
	private int previewWidth = 0;
	private int displayWidth = 0;
	private int displayHeight = 0;
	volatile boolean previewRunning = false;

	private boolean cameraDisabled;
	private int displayRotation;
	private int displayOrientation;
	/**
	 * Time of the last accepted startStream or stopStream, used by both for a one-second debounce.
	 */
	private long lastStreamTime = 0;

	/**
	 * These values are cached so startStream can replay them onto each newly created
	 * RecordStreamer; their setters also forward them to a running one.
	 */
	private boolean beautyEnabled = false;
	private int logInterval = 9999;
	private boolean muteAudio = false;
	private float voiceVolume = 1.0f;
	private boolean earMirror = false;

	public CameraStreamer(Context context) {
		this.context = context;
		this.beautyFilterChain = new KSYImageFilterManager();
		// The thread must be started before getLooper is called, since its looper is handed to
		// SetupMessageHandler.
		this.cameraThread = new HandlerThread("camera_setup_thread", 5);
		this.cameraThread.start();
		this.setupHandler = new SetupMessageHandler(this, cameraThread.getLooper());
	}

	// bit 0x1: base parameters, bit 0x2: frame rate
	private void applyCameraSettings(int type) {
		// A type of -1 has every bit set, so both steps run. A type of 0, used by toggleTorch,
		// skips both and only re-applies preview size, focus, white balance and antibanding before
		// pushing cameraParams, including any new flash mode, to the camera.
		if ((type & 0x1) != 0) {
			CameraUtil.configureParameters(cameraParams);
		}
		if ((type & 0x2) != 0) {
			configureFrameRate();
		}
		if (cameraProxy != null) {
			Camera.Size previewSize = CameraUtil.choosePreviewSize(config, cameraParams);
			CameraSharedData.previewHeight = previewSize.height;
			CameraSharedData.previewWidth = previewSize.width;
			CameraSettings.applyFocusMode(cameraParams);
			CameraSettings.applyWhiteBalance(cameraParams);
			CameraSettings.applyAntibanding(cameraParams);
			cameraProxy.setParameters(cameraParams);
		}
	}

	private void setState(int newState) {
		cameraState = newState;
	}

	/**
	 * Once MSG_ERROR_CAMERA_OPEN or MSG_ERROR_CAMERA_DISABLED has set its flag, every later
	 * restart returns here, because this class never clears those flags.
	 */
	private void restartCamera() {
		paused = false;
		previewRunning = false;
		if (cameraFailed || cameraDisabled) {
			return;
		}

		// Only an unresolved id is looked up; an id set earlier, for example by swapCamera, is
		// kept, so resuming reopens the same camera.
		if (cameraId < 0) {
			if (defaultFront) {
				cameraId = CameraHolder.getInstance().getFrontCameraId();
				if (cameraId < 0) {
					// 原输入defaultFront，没有前置摄像头，改用后置
					cameraId = CameraHolder.getInstance().getBackCameraId();
					// Clearing defaultFront makes any later lookup go straight to the back camera.
					defaultFront = false;
				}
			} else {
				cameraId = CameraHolder.getInstance().getBackCameraId();
			}
		}

		CameraSharedData.cameraId = cameraId;
		if (setupHandler != null) {
			// Removing any queued reopen first leaves at most one MSG_REOPEN_CAMERA pending when
			// resume is called repeatedly.
			setupHandler.removeMessages(MSG_REOPEN_CAMERA);
			setupHandler.sendEmptyMessage(MSG_REOPEN_CAMERA);
		}
		// Runs right after the reopen is queued, without waiting for it to complete, so it acts on
		// the cameraParams held at this moment.
		applyTorch();
	}

	/**
	 * Sets paused first so swapCamera ignores requests while the camera is released. It then
	 * clears setupHandler's queue, stops the preview, closes the camera, and drops every pending
	 * messageHandler code except 11.
	 */
	final void releaseCamera() {
		paused = true;
		removePendingCallbacks();
		if (cameraProxy != null && cameraState != STATE_NULL) {
			cameraProxy.cancelAutoFocus();
		}
		stopPreview();
		closeCamera();

		messageHandler.removeMessages(MSG_REFRESH);
		messageHandler.removeMessages(MSG_FIRST);
		messageHandler.removeMessages(MSG_ORIENTATION_CHANGED);
		messageHandler.removeMessages(MSG_SWITCH_CAMERA);
		messageHandler.removeMessages(MSG_FINISH);
		messageHandler.removeMessages(MSG_ERROR_CAMERA_OPEN);
		messageHandler.removeMessages(MSG_ERROR_CAMERA_DISABLED);
		messageHandler.removeMessages(MSG_ENABLE_AUTO_FOCUS);
		messageHandler.removeMessages(MSG_CONFIGURE_CAMERA);
	}

	/**
	 * Passing null removes every pending callback and message on the setup thread, including a
	 * queued reopen or switch.
	 */
	private void removePendingCallbacks() {
		if (setupHandler != null) {
			setupHandler.removeCallbacksAndMessages(null);
			// 设置camera处在无效状态
			setState(STATE_STOPPED);
		}
	}

	/**
	 * The target is the front camera when the back one is active and the back camera otherwise, so
	 * an unresolved id of -1 also moves to the back camera. A target of -1 from CameraHolder
	 * aborts before anything is closed.
	 */
	final void swapCamera() {
		if (paused) {
			return;
		}
		int previousId = cameraId == CameraHolder.getInstance().getBackCameraId() ?
				CameraHolder.getInstance().getFrontCameraId() : CameraHolder.getInstance().getBackCameraId();
		if (previousId == -1) {
			return;
		}
		cameraId = previousId;
		CameraSharedData.isFrontCamera = cameraId == CameraHolder.getInstance().getFrontCameraId();
		CameraSharedData.cameraId = cameraId;
		// 切换摄像头
		closeCamera();
		// Open failures are reported through messageHandler and return before startPreview, after
		// closeCamera has already released the old camera.
		try {
			cameraProxy = CameraUtil.openCamera(context, cameraId);
			startCameraTask();
			cameraParams = cameraProxy.getParameters();
			// A null parameter object is treated like a disabled camera, so it takes the
			// MSG_ERROR_CAMERA_DISABLED path.
			if (cameraParams == null) {
				throw new CameraDisabledException();
			}
		} catch (CameraHardwareException e) {
			messageHandler.sendEmptyMessage(MSG_ERROR_CAMERA_OPEN);
			return;
		} catch (CameraDisabledException e) {
			messageHandler.sendEmptyMessage(MSG_ERROR_CAMERA_DISABLED);
			return;
		} catch (Exception e) {
			messageHandler.sendEmptyMessage(MSG_ERROR_CAMERA_OPEN);
			return;
		}
		startPreview();
		// CameraMessageHandler accepts MSG_CONFIGURE_CAMERA without taking any action.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			messageHandler.sendEmptyMessage(MSG_CONFIGURE_CAMERA);
		}
		if (streamer != null) {
			streamer.setFrontCameraOrientation(CameraSharedData.isFrontCamera);
		}
	}

	private void applyTorch() {
		if (torchOn) {
			toggleTorch(torchOn);
		}
	}

	/**
	 * Autofocus is requested only when CameraSettings.focusMode is exactly "auto"; any other mode,
	 * or an empty one, skips it.
	 */
	private void setAutoFocus() {
		if (!TextUtils.isEmpty(CameraSettings.focusMode) && CameraSettings.focusMode.equals
				("auto")) {
			if (cameraProxy != null) {
				cameraProxy.autoFocus(new AutoFocusCallback(this));
			}
		}
	}

	private void startPreview() {
		configurePreview();
		setState(STATE_PREVIEW);
	}

	/**
	 * The order matters: orientation is computed before applyCameraSettings and
	 * setDisplayOrientation, and the callback buffer is queued before startPreview.
	 */
	private void configurePreview() {
		if (cameraProxy == null) {
			return;
		}
		cameraProxy.setEventListener(cameraEventListener);
		// A preview still running from the previous configuration is stopped before the parameters
		// change.
		if (cameraState != STATE_NULL) {
			stopPreview();
		}
		updateCameraOrientation();
		applyCameraSettings(-1);
		cameraProxy.setDisplayOrientation(displayOrientation);
		if (surfaceHolder != null) {
			cameraProxy.setPreviewDisplay(surfaceHolder);
		}
		cameraProxy.setPreviewCallback(this);
		if (cameraParams != null) {
			Camera.Size size = cameraParams.getPreviewSize();
			// One NV21 frame takes width*height*3/2 bytes; for example, 1280x720 needs 1,382,400
			// bytes. If that allocation fails, the method returns without starting the preview.
			try {
				// NV21 frame buffer
				cameraProxy.addCallbackBuffer(new byte[size.width * size.height * 3 / 2]);
			} catch (Exception | OutOfMemoryError e) {
				return;
			}
		}
		cameraProxy.startPreview();
		// Autofocus runs only for the back camera; the front camera keeps whatever mode
		// applyCameraSettings set.
		if (cameraId == CameraHolder.getInstance().getBackCameraId()) {
			setAutoFocus();
		}
	}

	/**
	 * The proxy is stopped only if a preview state is recorded, but the state is reset to
	 * STATE_NULL in every case, including when the proxy is null.
	 */
	private void stopPreview() {
		if (cameraProxy != null && cameraState != STATE_NULL) {
			cameraProxy.stopPreview();
		}
		setState(STATE_NULL);
	}

	/**
	 * Callbacks are detached before CameraHolder releases the device; with a null proxy the call
	 * changes nothing, not even the state.
	 */
	private void closeCamera() {
		if (cameraProxy != null) {
			cameraProxy.setPreviewCallback((Camera.PreviewCallback) null);
			cameraProxy.setZoomChangeListener((Camera.OnZoomChangeListener) null);
			cameraProxy.setErrorCallback((Camera.ErrorCallback) null);
			CameraHolder.getInstance().release();
			cameraProxy = null;
			setState(STATE_NULL);
			previewRunning = false;
		}
	}

	/**
	 * Recomputes the display rotation and the camera display orientation derived from it, then
	 * publishes both the orientation and the preview degrees through CameraSharedData.
	 */
	private void updateCameraOrientation() {
		displayRotation = CameraUtil.getDefaultOrientation(context);
		displayOrientation = CameraOrientation.getDisplayOrientation(displayRotation, cameraId);
		CameraSharedData.previewDegrees = CameraOrientation
				.getPreviewDegrees(displayOrientation, cameraId);
		CameraSharedData.displayOrientationForCamera = displayOrientation;
	}

	private void configureFrameRate() {
		if (cameraParams == null) {
			return;
		}
		List<int[]> supportedRates = null;
		try {
			supportedRates = cameraParams.getSupportedPreviewFpsRange();
		} catch (Exception e) {
		}
		int[] resultRates = CameraUtil.selectFpsRange(supportedRates);
		// Camera fps ranges are in frames per second times 1000, so a configured frame rate of 15
		// becomes 15000.
		int targetFps = config.getFrameRate() * 1000;
		if (resultRates != null) {
			// If the chosen range covers the target, the rate is pinned to the target:
			// [7000,30000] with 15000 gives 15000..15000. Otherwise the range maximum is pinned:
			// [24000,30000] with 15000 gives 30000..30000.
			if (resultRates[1] >= targetFps && resultRates[0] <= targetFps) {
				cameraParams.setPreviewFpsRange(targetFps, targetFps);
			} else {
				cameraParams.setPreviewFpsRange(resultRates[1],
						resultRates[1]);
			}
		}
		Camera.Size choosePreviewSize = CameraUtil.choosePreviewSize
				(config, cameraParams);
		try {
			if (choosePreviewSize != null) {
				CameraSharedData.previewWidth = choosePreviewSize.width;
				CameraSharedData.previewHeight = choosePreviewSize.height;
			}
			// Failures in the three setting helpers are ignored, so the frame rate is still
			// applied.
			CameraSettings.applyFocusMode(cameraParams);
			CameraSettings.applyWhiteBalance(cameraParams);
			CameraSettings.applyAntibanding(cameraParams);
		} catch (Exception e) {
		}

		// fall back to the full supported range if the fixed rate is rejected
		if (!cameraProxy.applyParameters(cameraParams)) {
			// The retry uses the whole selected range, for example 7000..30000, instead of a fixed
			// rate.
			cameraParams.setPreviewFpsRange(resultRates[0], resultRates[1]);
			cameraProxy.applyParameters(cameraParams);
		}
		// Re-reading gives cameraParams the values the camera accepted; later calls such as
		// toggleTorch modify this object.
		cameraParams = cameraProxy.getParameters();
	}

	/**
	 * Sizes the preview view to the full screen metrics rather than the preview aspect ratio, then
	 * copies the view's size into CameraSharedData. getWidth and getHeight report the last
	 * completed layout, so those values can lag behind the new layout params until the next layout
	 * pass.
	 */
	private void updateDisplayLayout() {
		if (cameraParams == null) {
			return;
		}
		Camera.Size previewSize = cameraParams.getPreviewSize();
		if (previewSize != null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			displayWidth = metrics.widthPixels;
			displayHeight = metrics.heightPixels;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout
					.LayoutParams(displayWidth, displayHeight);
			previewView.setLayoutParams(layoutParams);
			previewView.invalidate();
			CameraSharedData.displayWidth = previewView.getWidth();
			CameraSharedData.displayHeight = previewView.getHeight();
		}
	}

	/**
	 * Only queues OpenCameraTask behind any task already on the worker; it does not wait for the
	 * task to run.
	 */
	private void startCameraTask() {
		runOnWorker();
	}

	/**
	 * Tries fileName as a filesystem path first, then as an asset name. A decode or open failure,
	 * or a null context after a failed path decode, yields null, and the asset stream is closed in
	 * every case.
	 */
	public Bitmap loadBitmap(Context context, String fileName) {
		Bitmap image = BitmapFactory.decodeFile(fileName);
		if (image != null) {
			return image;
		}
		InputStream is = null;
		try {
			if (context == null) {
				return null;
			}
			is = context.getAssets().open(fileName);
			image = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			image = null;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {

			}
		}
		return image;
	}

	/**
	 * Passes through the same one-second debounce and streaming check as stopStream(false), so it
	 * can return false and do nothing.
	 */
	public boolean stopStreamQuietly() {
		return stopStream(false);
	}

	/**
	 * Runs on the calling thread and blocks it on cameraReady until surfaceCreated has fired at
	 * least once.
	 */
	void openCameraBlocking() {
		try {
			this.cameraProxy = CameraUtil.openCamera(this.context,
					this.cameraId);
			startCameraTask();
			this.cameraParams = this.cameraProxy.getParameters();
			// wait until the preview surface exists
			this.cameraReady.block();
			// Parameters are applied and the preview is configured only after the surface exists.
			applyCameraSettings(-1);
			// MSG_ENABLE_AUTO_FOCUS is a no-op in CameraMessageHandler. The handler then processes
			// MSG_FINISH, which marks the preview state and lays out the view, and then
			// MSG_ORIENTATION_CHANGED, in posting order.
			this.messageHandler.sendEmptyMessage(MSG_ENABLE_AUTO_FOCUS);
			configurePreview();
			this.messageHandler.sendEmptyMessage(MSG_FINISH);
			this.messageHandler.sendEmptyMessage(MSG_ORIENTATION_CHANGED);
		} catch (CameraHardwareException e) {
			this.messageHandler.sendEmptyMessage(MSG_ERROR_CAMERA_OPEN);
		} catch (CameraDisabledException e) {
			this.messageHandler.sendEmptyMessage(MSG_ERROR_CAMERA_DISABLED);
		} catch (Exception e) {
			this.messageHandler.sendEmptyMessage(MSG_ERROR_CAMERA_OPEN);
		}
	}

	public void runOnWorker() {
		this.workerExecutor.submit(new OpenCameraTask(this));
	}

	/**
	 * Applies the results that the open and switch paths post, on the looper of the constructing
	 * thread.
	 */
	private class CameraMessageHandler extends Handler {
		@Override
		public void handleMessage(Message message) {
			// Configure and auto focus are no-ops here.
			switch (message.what) {
			case MSG_REFRESH:
				startPreview();
				break;
			case MSG_CONFIGURE_CAMERA:
			case MSG_ENABLE_AUTO_FOCUS:
				break;
			// Clearing cameraThread means onDestroy no longer quits the setup thread once this
			// case or an error case has run.
			case MSG_FINISH:
				cameraThread = null;
				setState(STATE_PREVIEW);
				// Before Honeycomb the surface is attached again here, after preview setup.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && cameraProxy != null &&
						surfaceHolder != null) {
					cameraProxy.attachPreviewDisplay(surfaceHolder);
				}
				updateDisplayLayout();
				break;
			case MSG_ORIENTATION_CHANGED:
				// The orientation is recomputed only if the display rotation has changed since
				// updateCameraOrientation last ran.
				if (CameraUtil.getDefaultOrientation(context) !=
						displayRotation) {
					updateCameraOrientation();
				}
				break;
			case MSG_ERROR_CAMERA_OPEN:
				cameraThread = null;
				cameraFailed = true;
				StreamStatusEventHandler
						.getInstance()
						.emitEvent(RecorderConstants.KSYVIDEO_OPEN_CAMERA_FAIL, 0, 0, null);
				break;
			case MSG_ERROR_CAMERA_DISABLED:
				cameraThread = null;
				cameraDisabled = true;
				StreamStatusEventHandler
						.getInstance()
						.emitEvent(RecorderConstants.KSYVIDEO_CAMERA_DISABLED, 0, 0, null);
				break;
			// Posted by onPreviewFrame for the first frame after init-done notifications are
			// enabled; it reports initialisation as done.
			case 11:
				StreamStatusEventHandler
						.getInstance()
						.emitEvent(RecorderConstants.KSYVIDEO_INIT_DONE, 0, 0, null);
				break;
			}
		}
	}

	@Override
	public void enableDebugLog(boolean enable) {
		if (streamer != null) {
			streamer.setNativeLogEnabled(enable);
		}
	}

	/**
	 * Each statistics getter forwards to the current RecordStreamer and returns 0, false or null
	 * while streamer is null.
	 */
	@Override
	public int getActualHeight() {
		return streamer != null ? streamer.getActualHeight() : 0;
	}

	@Override
	public int getActualWidth() {
		return streamer != null ? streamer.getActualWidth() : 0;
	}

	/**
	 * Returns the live proxy, which is null between closeCamera and the next successful open.
	 */
	@Override
	public CameraHandle getCameraProxy() {
		return cameraProxy;
	}

	@Override
	public KSYStreamerConfig getConfig() {
		return config;
	}

	@Override
	public int getConnectTime() {
		return streamer != null ? streamer.getConnectTime() : 0;
	}

	@Override
	public float getCurrentBitrate() {
		return streamer != null ? streamer.getCurrentBitrate() : 0;
	}

	@Override
	public long getCurrentUnixTime() {
		return streamer != null ? streamer.getCurrentUnixTime() : 0;
	}

	@Override
	public int getDnsParseTime() {
		return streamer != null ? streamer.getDnsParseTime() : 0;
	}

	@Override
	public int getDroppedFrameCount() {
		return streamer != null ? streamer.getTotalDroppedFrames() : 0;
	}

	@Override
	public int getDroppedFrameCountAM() {
		return streamer != null ? streamer.getEncoderDroppedFrames() : 0;
	}

	@Override
	public int getDroppedFrameCountBM() {
		return streamer != null ? streamer.getLocalDroppedFrames() : 0;
	}

	@Override
	public long getEncodedFrames() {
		return streamer != null ? streamer.getEncodedFrameCount() : 0;
	}

	@Override
	public int getEstimateBandWidth() {
		return streamer != null ? streamer.getEstimatedBandwidth() : 0;
	}

	@Override
	public String getRtmpHostIP() {
		return streamer != null ? streamer.getRtmpHostIp() : null;
	}

	@Override
	public int getUploadedKBytes() {
		return streamer != null ? streamer.getUploadedKiloBytes() : 0;
	}

	/**
	 * Does nothing here; the same holds for hidePipBitmap, the pip setters, setPipPlayer,
	 * showBitmap, showPipBitmap, startPlayer and stopPlayer.
	 */
	@Override
	public void hideBitmap() {

	}

	@Override
	public void hidePipBitmap() {

	}

	@Override
	public boolean isFrontCamera() {
		return streamer != null ? streamer.isFrontCamera() : false;
	}

	/**
	 * Requires the current parameters to list the "torch" flash mode; returns false before any
	 * camera parameters have been read.
	 */
	@Override
	public boolean isTorchSupported() {
		if (cameraParams == null) {
			return false;
		}
		List<String> supportedFlashModes = cameraParams.getSupportedFlashModes();
		return supportedFlashModes != null &&
				supportedFlashModes.size() != 0 && supportedFlashModes
				.contains("torch");
	}

	/**
	 * The destroy task waits behind any pending worker task, while the setup thread is quit
	 * immediately, so DestroyTask can run after that thread has stopped.
	 */
	@Override
	public void onDestroy() {
		try {
			workerExecutor.submit(new DestroyTask(this));
			if (cameraThread != null) {
				cameraThread.quit();
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception: " + Log.getStackTraceString(e));
		}
	}

	/**
	 * Pause work is queued on the worker rather than done inline, so it runs after any open or
	 * stream task already submitted.
	 */
	@Override
	public void onPause() {
		try {
			workerExecutor.submit(new PauseTask(this));
		} catch (Exception e) {
			Log.e(TAG, "Exception: " + Log.getStackTraceString(e));
		}
	}

	/**
	 * Each frame goes to the streamer first, then its array is handed back to the proxy as a
	 * callback buffer.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (streamer != null) {
			streamer.onPreviewFrame(data, camera);
		}
		if (cameraProxy != null) {
			cameraProxy.addCallbackBuffer(data);
		}
		// firstFrame makes code 11 fire once per enable: setInitDoneCallbackEnable(false)
		// suppresses it, and true re-arms it for the next frame.
		if (firstFrame) {
			messageHandler.obtainMessage(11).sendToTarget();
			firstFrame = false;
		}
	}

	/**
	 * The camera reopen is only queued on the setup thread, so startRecording and the layout
	 * update run without waiting for it.
	 */
	@Override
	public void onResume() {
		restartCamera();
		if (streamer != null) {
			streamer.startRecording();
		}
		updateDisplayLayout();
	}

	/**
	 * Only index 19 turns beauty on and selects that filter; any other index, for example 5, sets
	 * filter type 0 and disables beauty on the streamer.
	 */
	@Override
	public void setBeautyFilter(int filterIndex) {
		this.beautyEnabled = filterIndex == 19;
		// 将索引为filterIndex的滤镜更新到beautyFilterChain
		if (this.beautyEnabled) {
			this.beautyFilterChain.setFilterType(filterIndex);
		} else {
			this.beautyFilterChain.setFilterType(0);
		}

		if (streamer != null) {
			streamer.setBeautyEnabled(beautyEnabled);
		}
	}

	@Override
	public void setBeautyFilter(KSYImageFilter filter) {
		this.beautyFilterChain.setFilter(filter);
	}

	@Override
	public void setBeautyFilter(KSYImageFilter filter, int filterIndex) {
		this.beautyFilterChain.setFilter(filter, filterIndex);
	}

	/**
	 * Must run before setDisplayPreview, startStream and updateUrl, which use config; it also
	 * seeds the static front-camera flag that startStream reads.
	 */
	@Override
	public void setConfig(KSYStreamerConfig config) {
		this.config = config;
		this.defaultFront = config.getDefaultFront();
		CameraSharedData.isFrontCamera = this.config.getDefaultFront();
	}

	/**
	 * Registers this object for surface callbacks, so surfaceCreated releases the wait on
	 * cameraReady. With RENDERMODE_WHEN_DIRTY, frames are drawn only when a render is requested.
	 */
	@Override
	public void setDisplayPreview(GLSurfaceView glSurfaceView) {
		if (config == null) {
			throw new IllegalStateException("should invoke setConfig() first");
		}
		previewView = glSurfaceView;
		previewRenderer = new SoftSurfaceRenderer(this);
		previewRenderer.setGlView(glSurfaceView);
		previewRenderer.setCallback(outputListener);
		beautyFilterChain.addListener(previewRenderer, 0);
		previewView.setEGLContextClientVersion(2);
		previewView.setRenderer(previewRenderer);
		previewView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		previewView.getHolder().addCallback(this);
	}

	@Override
	public void setEnableAudioEffect(boolean enable) {
		if (streamer != null) {
			streamer.setEffectEnabled(enable);
		}
	}

	/**
	 * Only changes config; without a config the call is ignored.
	 */
	@Override
	public void setEnableCameraMirror(boolean enable) {
		if (config != null) {
			config.setFrontCameraMirror(enable);
		}
	}

	/**
	 * earMirror, like logInterval, muteAudio and voiceVolume, is stored so that startStream can
	 * apply it to the next streamer.
	 */
	@Override
	public void setEnableEarMirror(boolean enable) {
		earMirror = enable;
		if (streamer != null) {
			streamer.setPlaybackEnabled(enable);
		}
	}

	/**
	 * Reverb, reverb level, pitch, speed, tempo and slight beauty are not stored, so calls made
	 * while streamer is null are lost and startStream does not replay them.
	 */
	@Override
	public void setEnableReverb(boolean enable) {
		if (streamer != null) {
			streamer.setReverbEnabled(enable);
		}
	}

	@Override
	public void setInitDoneCallbackEnable(boolean enable) {
		firstFrame = enable;
	}

	@Override
	public void setIsSlightBeauty(boolean enable) {
		if (streamer != null) {
			streamer.setSlightBeauty(enable);
		}
	}

	@Override
	public void setLogInterval(int interval) {
		logInterval = interval;
		if (streamer != null) {
			streamer.setLogInterval(interval);
		}
	}

	@Override
	public void setMuteAudio(boolean bMute) {
		muteAudio = bMute;
		if (streamer != null) {
			streamer.setMuteAudio(muteAudio);
		}
	}

	/**
	 * Only stored; it reaches a streamer when startStream creates one, whereas the other listener
	 * setters also update a running streamer.
	 */
	@Override
	public void setOnAudioRawDataListener(OnAudioRawDataListener l) {
		this.audioRawDataListener = l;
	}

	@Override
	public void setOnBgmMixerListener(OnBgmMixerListener l) {
		this.bgmMixerListener = l;
		if (this.streamer != null) {
			this.streamer.setBgmMixerListener(this.bgmMixerListener);
		}
	}

	@Override
	public void setOnPipMixerListener(OnPipMixerListener l) {
		this.pipMixerListener = l;
		if (this.streamer != null) {
			streamer.setPipMixerListener(pipMixerListener);
		}
	}

	@Override
	public void setOnPreviewFrameListener(OnPreviewFrameListener l) {
		this.previewFrameListener = l;
		if (streamer != null) {
			this.streamer.setPreviewFrameListener(previewFrameListener);
		}
	}

	@Override
	public void setPipHeight(float height) {

	}

	@Override
	public void setPipPlayer(KSYMediaPlayer pipPlayer) {

	}

	@Override
	public void setPipTopLeftX(float x) {

	}

	@Override
	public void setPipTopLeftY(float y) {

	}

	@Override
	public void setPipWidth(float width) {

	}

	@Override
	public void setPitch(float pitch) {
		if (streamer != null) {
			streamer.setPitchSemiTones(pitch);
		}
	}

	@Override
	public void setReverbLevel(int level) {
		if (streamer != null) {
			streamer.setReverbLevel(level);
		}
	}

	@Override
	public void setSpeed(float speed) {
		if (streamer != null) {
			streamer.setSpeed(speed);
		}
	}

	@Override
	public void setTempo(float tempo) {
		if (streamer != null) {
			streamer.setTempo(tempo);
		}
	}

	@Override
	public void setVoiceVolume(float volume) {
		voiceVolume = volume;
		if (streamer != null) {
			streamer.setAudioGain(voiceVolume);
		}
	}

	@Override
	public void setWaterMarkLogo(String logoPic, float waterX, float
			waterY, float waterW, float waterH, float alpha) {
		// waterX and waterY go into waterMarkTimeX and waterMarkTimeY, and waterW and waterH into
		// waterMarkX and waterMarkY; startStream passes the four back in that order, restoring x,
		// y, width and height.
		this.waterMarkPath = logoPic;
		this.waterMarkTimeX = waterX;
		this.waterMarkTimeY = waterY;
		this.waterMarkX = waterW;
		this.waterMarkY = waterH;
		this.waterMarkAlpha = alpha;
		Bitmap image = loadBitmap(context, logoPic);
		if (streamer != null) {
			streamer.setWatermarkLogo(image, waterX, waterY, waterW, waterH, alpha);
		}
		// previewRenderer is dereferenced without a check, so setDisplayPreview must have run
		// first; the logo path is decoded here and again by each startStream.
		if (previewRenderer.getWaterMarkDrawer() != null) {
			previewRenderer.getWaterMarkDrawer().setSecondBitmap(image, waterX, waterY, waterW, waterH, alpha);
		}
	}

	@Override
	public void setWaterMarkTime(Bitmap logoPic, float waterX, float
			waterY, float waterW, float waterH) {
		// The time bitmap is not stored, so it must be set again after each startStream creates a
		// new streamer.
		if (streamer != null) {
			streamer.setTimeWatermark(logoPic, waterX, waterY, waterW, waterH);
		}

		if (previewRenderer.getWaterMarkDrawer() != null) {
			previewRenderer.getWaterMarkDrawer().setFirstBitmap(logoPic, waterX, waterY, waterW,
					waterH);
		}
	}

	@Override
	public void showBitmap(Bitmap bitmap) {

	}

	@Override
	public void showPipBitmap(Bitmap pipLogoPic, float x, float y, float
			width, float height) {

	}

	@Override
	public void startPlayer(String url) {

	}

	@Override
	public boolean startStream() {

		// Calls within 1000 ms of the last accepted start or stop return false. A call while
		// streaming stops the stream and also returns false, so repeated calls toggle: a start
		// accepted at t=0, a call at t=400 rejected, a call at t=1500 stopping.
		long now = System.currentTimeMillis();
		if (now - lastStreamTime < 1000l) {
			return false;
		}
		if (streaming) {
			stopStreamQuietly();
			return false;
		}

		lastStreamTime = now;
		// A new RecordStreamer is built on each accepted call, and the cached settings, listeners
		// and watermark logo are replayed onto it before StartStreamTask is queued.
		streamer = new RecordStreamer(sharedData, config);
		// The preview size is passed only once updateDisplayLayout has read the screen metrics.
		if (displayWidth > 0) {
			streamer.setPreviewSize(displayWidth, displayHeight);
		}
		streamer.setPreviewFrameListener(previewFrameListener);
		streamer.setAudioRawDataListener(audioRawDataListener);
		streamer.setBgmMixerListener(bgmMixerListener);
		streamer.setPipMixerListener(pipMixerListener);
		streamer.setOwnerReference(new WeakReference<>(this));
		streamer.setBeautyEnabled(beautyEnabled);
		streamer.setMuteAudio(muteAudio);
		streamer.setPlaybackEnabled(earMirror);
		streamer.setAudioGain(voiceVolume);
		streamer.setLogInterval(logInterval);
		if (!TextUtils.isEmpty(waterMarkPath)) {
			Bitmap image = loadBitmap(this.context, waterMarkPath);
			streamer.setWatermarkLogo(image, waterMarkTimeX, waterMarkTimeY, waterMarkX,
					waterMarkY, waterMarkAlpha);
		}
		if (streamer != null) {
			streamer.setFrontCamera(CameraSharedData.isFrontCamera);
		}
		try {
			workerExecutor.submit(new StartStreamTask(this));
		} catch (Exception e) {
		}
		// Returns true once the call gets this far, even if queueing threw; the stream itself
		// starts later on the worker.
		return true;
	}

	@Override
	public void stopPlayer() {

	}

	/**
	 * sync bypasses both the debounce and the streaming check: a stop 300 ms after a start returns
	 * false without sync, but queues StopStreamTask with it.
	 */
	@Override
	public boolean stopStream(boolean sync) {
		long now = System.currentTimeMillis();
		if (now - lastStreamTime < 1000l && !sync) {
			return false;
		}
		if (!streaming && !sync) {
			return false;
		}
		lastStreamTime = now;
		try {
			workerExecutor.submit(new StopStreamTask(this));
		} catch (Exception e) {
			Log.e(TAG, "Exception: " + Log.getStackTraceString(e));
		}
		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	 * Opening cameraReady lets a waiting openCameraBlocking continue, and it stays open for later
	 * waits.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		cameraReady.open();
	}

	/**
	 * Only stops the preview; the camera stays open until releaseCamera closes it.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopPreview();
	}

	/**
	 * The switch is only posted to setupHandler on the camera_setup_thread looper, and it is
	 * dropped if removePendingCallbacks clears the queue first.
	 */
	@Override
	public void switchCamera() {
		if (setupHandler != null) {
			setupHandler.obtainMessage(MSG_SWITCH_CAMERA).sendToTarget();
		}
	}

	/**
	 * torchOn is cleared first, so every failure path leaves it false; it takes the requested
	 * value only after the new flash mode is pushed, and restartCamera re-applies it when true.
	 * Turning the torch off requires "off" in the supported list.
	 */
	@Override
	public boolean toggleTorch(boolean on) {
		torchOn = false;
		if (cameraParams == null) {
			return false;
		}
		List<String> supportedFlashModes = cameraParams.getSupportedFlashModes();
		if (supportedFlashModes == null || supportedFlashModes.size() == 0) {
			return false;
		}
		if (on && supportedFlashModes.contains("torch")) {
			cameraParams.setFlashMode("torch");
		} else {
			if (!on && supportedFlashModes.contains("off")) {
				cameraParams.setFlashMode("off");
			} else {
				return false;
			}
		}
		// 修改FLASH之后重新配置相机
		applyCameraSettings(0);
		torchOn = on;
		return true;
	}

	/**
	 * config is dereferenced directly, so setConfig must have run first.
	 */
	@Override
	public void updateUrl(String url) {
		config.setUrl(url);
	}
}
