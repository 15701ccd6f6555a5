/*
 * Wraps a MediaStreamingManager push stream behind LiveStreamControl, with a
 * CameraPreviewFrameView as the preview surface, and forwards SDK state changes to a
 * StreamStateListener as numeric codes. createPreview must run before configureStreaming, which
 * builds the profile and manager from the stored context and view. The stream address is applied
 * afterwards through setStreamUrl as a JSON string. Reconnection is left to the SDK: a
 * DISCONNECTED state and the restart callback both call startStreaming again. Camera switching
 * goes either directly or, through toggleCamera, via a SwitchCameraTask posted on the preview
 * view.
 */
package com.mia.miababy.module.live.streaming;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.View;

import com.mia.commons.util.DeviceInfo;
import com.mia.miababy.module.live.view.CameraPreviewFrameView;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class QiniuLiveStreamer implements LiveStreamControl,
        CameraPreviewFrameView.FrameTouchListener,
        StreamingSessionListener,
        StreamingStateChangedListener {
    private CameraPreviewFrameView previewView;
    MediaStreamingManager streamingManager;
    private StreamingProfile profile;
    private Context context;
    private LiveStreamControl.StreamStateListener listener;
    private String logTag = "cameraManager";

    @Override
    public final View createPreview(Context context) {
        this.context = context;
        previewView = new CameraPreviewFrameView(context);
        previewView.setListener(this);
        return previewView;
    }

    @Override
    public final void toggleCamera() {
        // Posting on the preview view delays the switch by 100 ms and runs it on the thread that
        // owns the view, not on the caller's thread.
        previewView.postDelayed(new SwitchCameraTask(this), 100L);
    }

    @Override
    public final void configureStreaming() {
        this.profile = new StreamingProfile();
        // Picks video quality 22 on Wi-Fi and 20 otherwise; this is decided once, when streaming
        // is configured, and later network changes do not alter it.
        profile.setVideoQuality(DeviceInfo.isWifiConnected()?22:20)
                .setAudioQuality(11)
                .setEncodingSizeLevel(3);

        CameraStreamingSetting setting = new CameraStreamingSetting();
        // Starts on the back camera with built-in beauty filtering and a medium 16:9 preview size.
        setting.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setContinuousFocusModeEnabled(true)
                .setBuiltInFaceBeautyEnabled(true)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 0.6f, 0.8f))
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);

        // Audio and video are both software-encoded; the profile object is kept so setStreamUrl
        // can add the stream to it later and push it back to the manager.
        streamingManager = new MediaStreamingManager(context, previewView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        streamingManager.prepare(setting, profile);
        streamingManager.setStreamingStateListener(this);
        streamingManager.setStreamingSessionListener(this);
    }

    @Override
    public final void setListener(LiveStreamControl.StreamStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onStateChanged(StreamingState state, Object extra) {
        // Only some states reach the listener; PREPARING and CONNECTING are only logged, and
        // states not listed here are ignored.
        switch (state) {
            case PREPARING:
                Log.e(logTag, "准备");
                break;
            case READY:
                Log.e(logTag, "准备就绪时开始推流");
                listener.onStreamStateChanged(1);
                break;
            case CONNECTING:
                Log.e(logTag, "连接中");
                break;
            case STREAMING:
                Log.e(logTag, "推流中");
                listener.onStreamStateChanged(3);
                break;
            case SHUTDOWN:
                Log.e(logTag, "关机");
                listener.onStreamStateChanged(4);
                break;
            case IOERROR:
                Log.e(logTag, "io 错误");
                listener.onStreamStateChanged(12);
                break;
            case UNKNOWN:
                Log.e(logTag, "未知");
                listener.onStreamStateChanged(13);
                break;
            case AUDIO_RECORDING_FAIL:
                Log.e(logTag, "音频记录失败");
                listener.onStreamStateChanged(11);
                break;
            case OPEN_CAMERA_FAIL:
                Log.e(logTag, "相机没有权限打开失败了。。。");
                listener.onStreamStateChanged(10);
                break;
            case DISCONNECTED:
                // A dropped connection is answered by restarting the stream at once, with no delay
                // or retry limit, unlike the ReconnectTask loop used by KsyLiveStreamer.
                streamingManager.startStreaming();
                break;
        }
    }

    @Override
    public final void setStreamUrl(Object url) {
        // The url is expected to be a JSON string describing the stream; any other object type is
        // ignored.
        if (url != null && url instanceof String) {
            JSONObject urlObj = null;
            try {
                urlObj = new JSONObject((String) url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final StreamingProfile.Stream streamUrl = new StreamingProfile.Stream(urlObj);
            // Before configureStreaming the profile is null, so the address is silently dropped;
            // call this method afterwards.
            if (profile != null) {
                profile.setStream(streamUrl);
                streamingManager.setStreamingProfile(profile);
            }
        }
    }

    @Override
    public final void switchCamera() {
        streamingManager.switchCamera();
    }

    @Override
    public final boolean startStreaming() {
        return streamingManager.startStreaming();
    }

    @Override
    public final boolean stopStreaming() {
        return streamingManager.stopStreaming();
    }

    @Override
    public final void resume() {
        streamingManager.resume();
    }

    @Override
    public final void pause() {
        streamingManager.pause();
    }

    @Override
    public final void destroy() {
        streamingManager.destroy();
    }

    @Override
    public final boolean onRestartStreamingHandled(int code) {
        Log.e(logTag,"回调重连");
        return streamingManager.startStreaming();
    }

    @Override
    public final Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        // Returns null, so this class picks no preview size itself.
        return null;
    }

    @Override
    public final boolean onRecordAudioFailedHandled(int code) {
        return false;
    }

    @Override
    public final int onPreviewFpsSelected(List<int[]> list) {
        // Returns 0, so this class picks no preview frame rate itself.
        return 0;
    }
}
