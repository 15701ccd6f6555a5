/*
 * Drives a KSYStreamer camera push stream behind the LiveStreamControl interface and turns SDK
 * status callbacks into numeric states for a StreamStateListener. Callers must run createPreview,
 * then configureStreaming, then setStreamUrl, because each step uses what the previous one stored.
 * Stream failures reported through onStatus, and a resume after a pause, queue a ReconnectTask on
 * a single-thread executor. That task reads url, paused, retryCount, maxRetries, listener and
 * executor directly, which is why those fields are package-visible. The GLSurfaceView.Renderer
 * callbacks are empty.
 */
package com.mia.miababy.module.live.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View;

import com.ralviria.recordlib.service.core.KSYStreamer;
import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.streamer.OnStatusListener;
import com.ralviria.recordlib.service.view.CameraGLSurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class KsyLiveStreamer implements GLSurfaceView.Renderer, OnStatusListener, LiveStreamControl {

	KSYStreamer streamer;
	private GLSurfaceView previewView;
	private KSYStreamerConfig config;
	private KSYStreamerConfig.Builder configBuilder;
	String url;
	private Context context;
	LiveStreamControl.StreamStateListener listener;
	/**
	 * Upper bound for ReconnectTask: once retryCount goes past it, the executor is shut down and
	 * reconnecting stops for good.
	 */
	int maxRetries = 5;
	/**
	 * Single thread, so queued ReconnectTasks run one after another, never in parallel; destroy or
	 * a task that ran out of retries shuts it down.
	 */
	ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Set by pause and cleared by resume; a ReconnectTask that starts while it is true does
	 * nothing.
	 */
	boolean paused;
	/**
	 * Counts reconnect attempts across all tasks; only a status 0 callback resets it to zero.
	 */
	int retryCount;

	@Override
	public final View createPreview(Context context) {
		this.context = context;
		previewView = new CameraGLSurfaceView(context);
		return previewView;
	}

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {

	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {

	}

	@Override
	public final void onDrawFrame(GL10 gl) {

	}

	@Override
	public final void toggleCamera() {
		streamer.switchCamera();streamer.switchCamera();
	}

	@Override
	public final void configureStreaming() {
		// Needs context and previewView from createPreview; the streamer created here is used by
		// every later control method, so none of them may run before this.
		this.configBuilder = new KSYStreamerConfig.Builder();
		this.configBuilder.setVideoResolution(1);
		this.configBuilder.setFrameRate(15);
		this.configBuilder.setMaxAverageVideoBitrate(800);
		this.configBuilder.setMinAverageVideoBitrate(200);
		this.configBuilder.setInitAverageVideoBitrate(500);
		this.configBuilder.setAudioBitrate(48);
		this.configBuilder.setSampleAudioRateInHz(44100);
		this.configBuilder.setEncodeMethod(KSYStreamerConfig.ENCODE_METHOD.SOFTWARE);
		this.configBuilder.setDefaultLandscape(false);
		this.configBuilder.setEnableStreamStatModule(true);
		this.configBuilder.setFrontCameraMirror(true);
		this.config = this.configBuilder.build();

		this.streamer = new KSYStreamer(this.context);
		this.streamer.setConfig(this.config);
		this.streamer.setDisplayPreview(this.previewView);
		this.streamer.setBeautyFilter(19);
		this.streamer.setOnStatusListener(this);
	}

	@Override
	public final void setListener(LiveStreamControl.StreamStateListener listener) {
		this.listener = listener;
	}

	@Override
	public final void setStreamUrl(Object url) {
		if (url != null && url instanceof String) {
			this.url = (String) url;
			// Null or non-String values are ignored and leave the previous url in place.
			this.streamer.updateUrl(this.url);
		}
	}

	@Override
	public final void switchCamera() {
		this.streamer.switchCamera();
	}

	@Override
	public final boolean startStreaming() {
		Log.e("KSYCameraActivity", "开始推流");
		return this.streamer.startStream();
	}

	@Override
	public final boolean stopStreaming() {
		Log.e("KSYCameraActivity", "停止推流");
		return this.streamer.stopStream();
	}

	@Override
	public final void resume() {
		//当前处于正在推流恢复才开启重连机制  未进入过停止流程继续resume不触发重连机制
		streamer.onResume();
		// State 3 is reported before the reconnect is queued; with no listener set, no reconnect
		// is queued even after a pause.
		if (listener != null  && paused) {
			listener.onStreamStateChanged(3);
			scheduleReconnect();
		}
		paused = false;
	}


	@Override
	public final void pause() {
		// Reports state 4 before pausing the SDK; the paused flag set afterwards makes any
		// ReconnectTask that starts later skip its work.
		if (listener != null) {
			listener.onStreamStateChanged(4);
		}
		streamer.onPause();
		paused = true;
	}

	@Override
	public final void destroy() {
		// Shutting the executor first turns scheduleReconnect into a no-op from here on; shutdown
		// does not interrupt a task that is already running.
		executor.shutdown();
		streamer.onDestroy();
	}

	@Override
	public final void onStatus(int state, int arg1, int arg2, String message) {
		// Only the stream failure codes below lead to a reconnect attempt
		boolean shouldRetry = true;
		// Example: -1007 keeps shouldRetry true and queues a reconnect; 0 clears retryCount and
		// reports 3; -2001 and -2002 both report 10; codes not listed are ignored.
		switch (state) {
		case 1000:
			Log.e("KSYCameraActivity", "准备就绪");
			listener.onStreamStateChanged(1);
			shouldRetry = false;
			break;
		case 0:
			retryCount = 0;
			listener.onStreamStateChanged(3);
			shouldRetry = false;
			break;
		case -1004:
			Log.e("KSYCameraActivity", "the streaming stopped because KSYVIDEO_CODEC_OPEN_FAILED");
			break;
		case -1003:
			Log.e("KSYCameraActivity", "the streaming stopped because KSYVIDEO_ENCODED_FRAMES_FAILED");
			break;
		case -1006:
			Log.e("KSYCameraActivity", "the streaming stopped because KSYVIDEO_CONNECT_FAILED");
			break;
		case -1009:
			Log.e("KSYCameraActivity", "the streaming stopped because KSYVIDEO_CONNECT_FAILED");
			break;
		case -1007:
			Log.e("KSYCameraActivity", "the streaming stopped because KSYVIDEO_CONNECT_BREAK");
			break;
		case -1010:
			Log.e("KSYCameraActivity", "the streaming stopped because KSYVIDEO_CONNECT_FAILED");
			break;
		case -1008:
			Log.e("KSYCameraActivity", "the streaming stopped because KSYVIDEO_AUDIO_INIT_FAILED");
			break;
		case -1011:
			Log.e("KSYCameraActivity", "the streaming stopped because KSYVIDEO_AUDIO_COVERT_FAILED");
			break;
		case -2003:
			listener.onStreamStateChanged(11);
			shouldRetry = false;
			break;
		case -2002:
			listener.onStreamStateChanged(10);
			shouldRetry = false;
			break;
		case -2001:
			listener.onStreamStateChanged(10);
			shouldRetry = false;
			break;
		default:
			shouldRetry = false;
		}
		if (shouldRetry) {
			scheduleReconnect();
		}
	}

	private void scheduleReconnect() {
		// After shutdown, no later failure or resume can queue a reconnect for the rest of this
		// object's life.
		if (!executor.isShutdown()) {
			executor.submit(new ReconnectTask(this));
		}
	}
}
