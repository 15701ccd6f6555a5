/*
 * Adapts the streamer API onto a RecordingController built from a KSYStreamerConfig, with an
 * optional KSYMediaPlayer whose decoded video is fed into that recorder. setConfig creates the
 * recorder, so most setters and getters check it for null and do nothing or return 0 until then,
 * while a few call it directly and need setConfig first. Start, stop, pause, resume and shutdown
 * work is handed as tasks to one single-thread executor, so those tasks run one at a time in the
 * order they were submitted. Settings such as mute, ear monitor and the mixer listeners are kept
 * in fields and pushed to the recorder again each time a stream starts.
 */
package com.ralviria.recordlib.service.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.ralviria.recordlib.service.hardware.RecordingController;
import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilter;
import com.ralviria.recordlib.service.streamer.OnPreviewFrameListener;
import com.ralviria.recordlib.service.streamer.OutputListener;
import com.ralviria.recordlib.service.streamer.Streamer;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;
import com.ralviria.recordlib.service.streamer.camera.CameraUtil;
import com.ralviria.recordlib.service.util.CameraHandle;
import com.ralviria.recordlib.service.util.audio.OnAudioRawDataListener;
import com.ralviria.recordlib.service.util.audio.OnBgmMixerListener;
import com.ralviria.recordlib.service.util.audio.OnPipMixerListener;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 * KSYHardwareStreamer是硬编硬解的直播的实现类
 *
 */
public class KSYHardwareStreamer implements KSYStreamerApi, Streamer, KSYMediaPlayer.OnVideoTextureListener {

    private static final String TAG = "KSYHardwareStreamer";
    private OnAudioRawDataListener mNsListener;
    private OnBgmMixerListener mBgmMixerListener;
    private OnPipMixerListener mPipMixerListener;
    private boolean isOpenFlash = false;
    private boolean mDefaultFront = false;
    private boolean mPaused;
    /**
     * Created only by setConfig; until then it is null, and every method that uses it without a
     * null check throws.
     */
    RecordingController mRecorder;
    KSYMediaPlayer mKsyMediaPlayer;
    KSYStreamerConfig mConfig;
    /**
     * Reset to false both at construction and in onDestroy.
     */
    boolean mStartedBefore = false;
    /**
     * A single worker thread, so a StopStreamTask submitted after a StartStreamTask never runs
     * before it; after onDestroy calls shutdown, further submits are rejected and land in the
     * callers' catch blocks.
     */
    private ExecutorService mRecorderService = Executors.newSingleThreadExecutor();
    /**
     * Time of the last accepted start or stop, used for the 1000 ms debounce; starting at 0 lets
     * the first call through.
     */
    private long lastShootClickTime = 0;
    /**
     * Volatile so that a value written on another thread is seen by startStream and stopStream on
     * the caller's thread.
     */
    volatile boolean mRecording = false;
    private GLSurfaceView mCameraPreview;
    private Context mActivity;
    private boolean mMuteAudio = false;
    private float mVoiceVolume = 1.0f;
    private boolean mEnableEarMirror = false;
    private boolean playerStarted = false;

    public KSYHardwareStreamer(Context mActivity) {
        this.mActivity = mActivity;
        mStartedBefore = false;
    }

    /**
     * Built once per instance and handed to whichever player setPipPlayer receives, so it always
     * refers back to this streamer.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new PlayerPreparedListener(this);

    /**
     * 母动态码率控制
     * @param bps
     */
    public void adjustVideoBitrate(final int bps) {
        // Calls the recorder with no null check, so this requires setConfig to have run.
        mRecorder.setOrientation(bps);
    }

    /***
     * 打开关闭内部日志 硬编下，此接口无效
     *
     * @param enable
     *            true,开启，false，关闭
     */
    @Override
    public void enableDebugLog(boolean enable) {

    }

    @Override
    public int getActualHeight() {
        // Before setConfig there is no recorder, and this and the other statistics getters below
        // return 0 instead of throwing.
        if (null != mRecorder) {
            return mRecorder.getSampleRate();
        }
        return 0;
    }

    @Override
    public int getActualWidth() {
        if (null != mRecorder) {
            return mRecorder.getAudioChannels();
        }
        return 0;
    }

    @Override
    public CameraHandle getCameraProxy() {
        // No null check: returns from the recorder only after setConfig, otherwise throws.
        return mRecorder.getCameraEncoder();
    }


    /**
     * 获取configs
     * @return
     */
    @Override
    public KSYStreamerConfig getConfig() {
        return mConfig;
    }


    @Override
    public int getConnectTime() {
        if (null == mRecorder) {
            return 0;
        }
        return mRecorder.getAudioBitrate();
    }

    @Override
    public float getCurrentBitrate() {
        if (null == mRecorder) {
            return 0.0f;
        }
        return mRecorder.getAudioTransferRate();
    }

    @Override
    public long getCurrentUnixTime() {
        if (null == mRecorder) {
            return 0;
        }
        return mRecorder.getSentBytes();
    }

    @Override
    public int getDnsParseTime() {
        if (null == mRecorder) {
            return 0;
        }
        return mRecorder.getVideoBitrate();
    }

    @Override
    public int getDroppedFrameCount() {
        if (null == mRecorder) {
            return 0;
        }
        return mRecorder.getVideoHeight();
    }

    @Override
    public int getDroppedFrameCountAM() {
        if (null != mRecorder) {
            return mRecorder.getFrameRate();
        }
        return 0;
    }

    @Override
    public int getDroppedFrameCountBM() {
        if (null != mRecorder) {
            return mRecorder.getIFrameInterval();
        }
        return 0;
    }

    @Override
    public long getEncodedFrames() {
        if (null == mRecorder) {
            return 0;
        }
        return mRecorder.getTotalBytes();
    }

    @Override
    public int getEstimateBandWidth() {
        if (null == mRecorder) {
            return 0;
        }
        return mRecorder.getDroppedFrames();
    }

    @Override
    public String getRtmpHostIP() {
        if (null == mRecorder) {
            // An empty string, not null, is the no-recorder result, so callers can use it without
            // a null check.
            return "";
        }
        return mRecorder.getServerUrl();
    }

    @Override
    public int getUploadedKBytes() {
        if (null == mRecorder) {
            return 0;
        }
        return mRecorder.getVideoWidth();
    }

    /**
     * 此方法将迅速移除水印画面
     */
    @Override
    public void hideBitmap() {
        if (null != mRecorder) {
            mRecorder.startPreview();
        }
    }

    /**
     * 取消网络流画中画叠加
     */
    @Override
    public void hidePipBitmap() {
        if (null != mRecorder) {
            mRecorder.stopPreview();
        }
    }

    @Override
    public boolean isFrontCamera() {
        // Reads the shared static flag that setConfig sets from the config's default-front value,
        // not the recorder.
        return CameraSharedData.isFrontCamera;
    }

    @Override
    public boolean isTorchSupported() {
        // Stays false when no recorder exists yet.
        boolean isTorchSupported = false;
        if (mRecorder != null) {
            isTorchSupported = mRecorder.isPreviewing();
        }
        return isTorchSupported;
    }

    /**
     * Tries the path as a file first and, only if that decodes to nothing, as an asset name
     * through the context; returns null when both fail or when the file lookup fails and context
     * is null.
     */
    public Bitmap loadBitmap(Context context, String bitmapPath) {
        Bitmap bitmap = null;
        Bitmap tempbp = BitmapFactory.decodeFile(bitmapPath);
        if (null != tempbp) {
            return tempbp;
        }
        if (context == null) {
            return null;
        }
        InputStream is = null;
        try {
            is = context.getAssets().open(bitmapPath);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {

        } finally {
            // Closes the asset stream whether decoding succeeded or threw; a failure on close is
            // ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
        return bitmap;
    }

    @Override
    public void onDestroy() {
        // Cleared first, so the flag is already false before the queued ShutdownTask runs.
        mStartedBefore = false;
        try {
            // ShutdownTask is queued behind any pending start or stop task; shutdown then lets
            // queued tasks finish but refuses new ones, so this object cannot stream again
            // afterwards.
            mRecorderService.submit(new ShutdownTask(this));
            mRecorderService.shutdown();
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void onDummySurfaceCreated() {
        if (null != mKsyMediaPlayer) {
            // Starts the player only if setPipPlayer has supplied one.
            mKsyMediaPlayer.start();
        }
    }

    @Override
    public void onPause() {
        try {
            // Queued with no recorder check; a rejection after onDestroy is logged rather than
            // thrown.
            mRecorderService.submit(new PauseTask(this));
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void onResume() {
        // The resume task is queued only once a recorder exists, while the orientation below is
        // refreshed either way.
        if (null != mRecorder) {
            try {
                mRecorderService.submit(new ResumeTask(this));
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + Log.getStackTraceString(e));
            }
        }
        if (null != mActivity) {
            // Stores the activity's orientation in shared static state on every resume.
            CameraSharedData.activityOrientation = CameraUtil.getDefaultOrientation(mActivity);
        } else {
            Log.e(TAG, "mActivity=null may get incorrect preview image.");
        }
    }

    public void onStreamerConnected(boolean connected) {
        // Passes the connection state straight on as the camera-enabled flag; needs setConfig
        // first.
        mRecorder.setCameraEnabled(connected);
    }

    @Override
    public void onVideoTextureAvailable(IMediaPlayer iMediaPlayer, SurfaceTexture surfaceTexture, int textureId) {
        // Forwards each decoded player frame's texture together with the player's current video
        // size.
        mRecorder.feedSurfaceTexture(surfaceTexture, textureId, iMediaPlayer.getVideoWidth(), iMediaPlayer.getVideoHeight());
    }

    /**
     * 设置美颜参数
     * @param level
     */
    @Override
    public void setBeautyFilter(int level) {
        if (mRecorder != null) {
            mRecorder.setBeautyLevel(level);
        }
    }

    @Override
    public void setBeautyFilter(KSYImageFilter filter) {
        if (null != mRecorder) {
            mRecorder.setFilter(filter);
        }
    }

    /***
     * 设置自定义美颜滤镜
     * @param filter    Filter instance
     * @param id        filter id
     */
    @Override
    public void setBeautyFilter(KSYImageFilter filter, int id) {
        if (null != mRecorder) {
            mRecorder.attachFilter(filter, id);
        }
    }

    /**
     * 设置Config配置
     * @param config
     */
    @Override
    public void setConfig(KSYStreamerConfig config) {
        // The config is stored and read before the try, so a null config throws here, before any
        // recorder is built.
        mConfig = config;
        mDefaultFront = mConfig.getDefaultFront();
        try {
            // Forced to 44100 Hz before the recorder is constructed, so the recorder reads this
            // rate from the config.
            mConfig.setSampleAudioRateInHz(44100);
            // If the constructor throws IOException, the catch swallows it and mRecorder keeps its
            // previous value, which is null on a first call.
            mRecorder = new RecordingController(mConfig);
            // Hands the recorder a weak reference to this streamer, so the recorder does not keep
            // it alive.
            mRecorder.sendMetadata(new WeakReference(this));
            CameraSharedData.isFrontCamera = mConfig.getDefaultFront();
        } catch (IOException e) {

        }
    }

    @Override
    public void setDisplayPreview(GLSurfaceView cameraPreview) {
        mCameraPreview = cameraPreview;
        // Needs setConfig first; the view is also kept in mCameraPreview.
        mRecorder.attachPreview(mCameraPreview);
    }

    /**
     * 设置音频特效总开关
     * @param isEnable
     */
    @Override
    public void setEnableAudioEffect(boolean isEnable) {
        if (null != mRecorder) {
            mRecorder.setEffectEnabled(isEnable);
        }
    }

    /**
     * 是否开启镜像
     *
     * @param enable
     *            true, 开启镜像 , false, 关闭镜像
     */
    @Override
    public void setEnableCameraMirror(boolean enable) {

    }

    /***
     * 设置启用耳返模式
     *
     * @param enabled
     *            true，启用耳返， false，不启用耳返
     */
    @Override
    public void setEnableEarMirror(boolean enabled) {
        // Cached so startStream can apply it again even when it was set before the recorder
        // existed.
        mEnableEarMirror = enabled;
        if (null != mRecorder) {
            mRecorder.setMonitorEnabled(enabled);
        }
    }

    @Override
    public void setEnableReverb(boolean enabled) {
        if (null != mRecorder) {
            mRecorder.setReverbEnabled(enabled);
        }
    }

    @Override
    public void setInitDoneCallbackEnable(boolean isMirror) {
        if (null != mRecorder) {
            mRecorder.setPreviewMirror(isMirror);
        }
    }

    /**
     * 设置是否使用轻美颜
     *
     * @param enable
     *            true, 使用, false, 不使用
     */
    @Override
    public void setIsSlightBeauty(boolean enable) {

    }

    /**
     * 设置播放状态回调时间间隔
     *
     * @param logInterval
     *            日志打印时间间隔
     */
    @Override
    public void setLogInterval(int logInterval) {
        // No null check, so setConfig must come first.
        mRecorder.setVideoBitrate(logInterval);
    }

    /**
     * 静音
     *
     * @param mute
     *            true, 静音， false，不静音
     */
    @Override
    public void setMuteAudio(boolean mute) {
        // Cached for the same reason as the ear-monitor flag: startStream pushes it to the
        // recorder again.
        mMuteAudio = mute;
        if (null != mRecorder) {
            mRecorder.setMicMuted(mMuteAudio);
        }
    }

    @Override
    public void setOnAudioRawDataListener(OnAudioRawDataListener listener) {
        // Only stored here; it reaches the recorder in startStream.
        mNsListener = listener;
    }

    @Override
    public void setOnBgmMixerListener(OnBgmMixerListener listener) {
        // Stored and, when possible, applied at once; startStream applies it again either way.
        mBgmMixerListener = listener;
        if (null != mRecorder) {
            mRecorder.setBgmMixerListener(mBgmMixerListener);
        }
    }

    @Override
    public void setOnPipMixerListener(OnPipMixerListener listener) {
        mPipMixerListener = listener;
        if (null != mRecorder) {
            mRecorder.setPipMixerListener(mPipMixerListener);
        }
    }

    @Override
    public void setOnPreviewFrameListener(OnPreviewFrameListener listener) {
        // Not cached, so a listener set before setConfig is lost.
        if (null != mRecorder) {
            mRecorder.setPreviewFrameListener(listener);
        }
    }

    @Override
    public void setPipHeight(float height) {
        if (null != mRecorder) {
            mRecorder.setBeautyParamQ(height);
        }
    }

    @Override
    public void setPipPlayer(KSYMediaPlayer ksyMediaPlayer) {
        // Must be called before startPlayer; a null player throws on the next line.
        mKsyMediaPlayer = ksyMediaPlayer;
        mKsyMediaPlayer.setOnPreparedListener(mOnPreparedListener);
    }

    @Override
    public void setPipTopLeftX(float x) {
        if (null != mRecorder) {
            mRecorder.setBeautyParamN(x);
        }
    }

    @Override
    public void setPipTopLeftY(float y) {
        if (null != mRecorder) {
            mRecorder.setBeautyParamO(y);
        }
    }

    @Override
    public void setPipWidth(float width) {
        if (null != mRecorder) {
            mRecorder.setBeautyParamP(width);
        }
    }

    /**
     * 设置音频处理的音调
     * @param pitch
     */
    @Override
    public void setPitch(float pitch) {
        if (null != mRecorder) {
            mRecorder.setPitchSemiTones(pitch);
        }
    }

    /**
     * 设置音效
     *
     * @param level - preset id
     */
    @Override
    public void setReverbLevel(int level) {
        if (null != mRecorder) {
            mRecorder.setReverbLevel(level);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (null != mRecorder) {
            mRecorder.setSpeed(speed);
        }
    }

    public void setSurfaceTextureListener(OutputListener listener) {
        if (null != mRecorder) {
            mRecorder.setOutputListener(listener);
        }
    }

    @Override
    public void setTempo(float tempo) {
        if (null != mRecorder) {
            mRecorder.setTempo(tempo);
        }
    }

    @Override
    public void setVoiceVolume(float voiceVolume) {
        // Cached in mVoiceVolume as well as being sent to the recorder when one exists.
        mVoiceVolume = voiceVolume;
        if (null != mRecorder) {
            mRecorder.setMicVolume(mVoiceVolume);
        }
    }

    @Override
    public void setWaterMarkLogo(String bitmapPath, float x, float y, float w, float h, float degree) {
        // The bitmap can be null if neither the file nor the asset decodes, and it is passed on as
        // is.
        Bitmap bitmap = loadBitmap(mActivity, bitmapPath);
        if (null != mRecorder) {
            mRecorder.setWatermarkRectRotated(bitmap, x, y, w, h, degree);
        }
    }

    /***
     * 水印时间
     * @param bitmap
     * @param x
     * @param y
     * @param w
     * @param h
     */
    @Override
    public void setWaterMarkTime(Bitmap bitmap, float x, float y, float w, float h) {
        if (null != mRecorder) {
            mRecorder.setWatermarkRect(bitmap, x, y, w, h);
        }
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        if (null != mRecorder) {
            mRecorder.setWatermark(bitmap);
        }
    }

    @Override
    public void showPipBitmap(Bitmap bitmap, float x, float y, float w, float h) {
        if (null != mRecorder) {
            mRecorder.setWatermarkFilter(bitmap, x, y, w, h);
        }
    }

    /**
     * 启动播放
     * @param url
     */
    @Override
    public void startPlayer(String url) {
        // Does nothing unless setPipPlayer has run first.
        if (null != mKsyMediaPlayer) {
            try {
                mKsyMediaPlayer.setDataSource(url);
                if (mRecorder != null) {
                    // The recorder is registered as the raw video listener only if it already
                    // exists, so starting the player before setConfig gives no raw frames to the
                    // recorder.
                    mKsyMediaPlayer.setVideoRawDataListener(mRecorder);
                }
                // 842225234L is the RV32 fourcc
                mKsyMediaPlayer.setOption(4, "overlay-format", 842225234L);
                // Preparation is asynchronous; completion is reported to mOnPreparedListener, and
                // any exception from these calls is swallowed.
                mKsyMediaPlayer.prepareAsync();
            } catch (Exception e) {

            }
        }
    }

    /**
     * 开始视频流的录制
     * @return
     */
    @Override
    public boolean startStream() {
        long curTime = System.currentTimeMillis();
        // Debounce: with a last accepted click at 5000 ms, a call at 5600 ms gives 600 < 1000 and
        // returns false without changing anything.
        if ((curTime - lastShootClickTime) < 1000) {
            //连续点击
            return false;
        }
        if (mRecording) {
            // While recording, a second click acts as a stop and then returns false;
            // lastShootClickTime is left unchanged here, so stopStream's own debounce check passes
            // too.
            stopStream();
            return false;
        }
        lastShootClickTime = curTime;
        // The cached listeners and audio flags are pushed before the task is queued, so the start
        // task sees the current settings.
        mRecorder.setAudioRawDataListener(mNsListener);
        mRecorder.setBgmMixerListener(mBgmMixerListener);
        mRecorder.setPipMixerListener(mPipMixerListener);
        mRecorder.setMicMuted(mMuteAudio);
        mRecorder.setMonitorEnabled(mEnableEarMirror);
        try {
            // If submit is rejected after onDestroy, the exception is dropped and the method still
            // returns true.
            mRecorderService.submit(new StartStreamTask(this));
        } catch (Exception e) {

        }
        return true;
    }

    /**
     *  结束播放
     */
    @Override
    public void stopPlayer() {
        // Needs setConfig first.
        mRecorder.pauseStreaming();
    }

    public boolean stopStream() {
        // Treated as not user-triggered, so the debounce and the recording check both apply.
        return stopStream(false);
    }

    @Override
    public boolean stopStream(boolean isTriggerByUser) {
        long curTime = System.currentTimeMillis();
        // A user-triggered stop skips the debounce; other calls within 1000 ms of the last
        // accepted action return false.
        if (((curTime - lastShootClickTime) < 1000) && !isTriggerByUser) {
            // 连续点击
            return false;
        }

        // A user-triggered stop queues the task even when not recording; otherwise nothing happens
        // and the method returns false.
        if (mRecording || isTriggerByUser) {
            lastShootClickTime = curTime;
            try {
                mRecorderService.submit(new StopStreamTask(this));
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + Log.getStackTraceString(e));
            }
            return true;
        }
        return false;
    }

    /**
     * 切换摄像头
     */
    @Override
    public void switchCamera() {
        // Needs setConfig first.
        mRecorder.updateMirror();
    }

    /**
     * toggle flash torch
     * @param enabled
     *            true，打开闪光灯，false，关闭闪光灯
     * @return
     */
    @Override
    public boolean toggleTorch(boolean enabled) {
        boolean bRet = false;
        if (mRecorder != null) {
            // Returns the recorder's result, or false when no recorder exists.
            bRet = mRecorder.toggleTorch(enabled);
        }
        return bRet;
    }

    /**
     * 更新推流地址
     * @param url
     */
    @Override
    public void updateUrl(String url) {
        // Changes only the stored config and needs setConfig first.
        mConfig.setUrl(url);
    }
}
