/*
 * Wraps a camera streaming engine that is chosen when the configuration is set, and forwards most
 * calls to that engine after checking that setConfig has run. setConfig must come first. It stores
 * the config, builds either a CameraStreamer or a KSYHardwareStreamer depending on the encode
 * method, applies the cached voice volume and creates the log report manager. startStream
 * registers an internal status listener, generates a fresh action ID and UUID for statistics, and
 * restarts the time-watermark timer if it is enabled; stopStream undoes these steps.
 * Background-music and picture-in-picture audio go from a player's PCM callback into a MixerSync,
 * which the engine's mixer callback later drains into its output buffer.
 */
package com.ralviria.recordlib.service.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilter;
import com.ralviria.recordlib.service.stats.OnLogEventListener;
import com.ralviria.recordlib.service.stats.StreamLogReportManager;
import com.ralviria.recordlib.service.stats.StreamStatusEventHandler;
import com.ralviria.recordlib.service.stats.device.DeviceInfoUtils;
import com.ralviria.recordlib.service.streamer.OnPreviewFrameListener;
import com.ralviria.recordlib.service.streamer.OnStatusListener;
import com.ralviria.recordlib.service.streamer.OutputListener;
import com.ralviria.recordlib.service.streamer.camera.CameraUtil;
import com.ralviria.recordlib.service.util.CameraHandle;
import com.ralviria.recordlib.service.util.audio.AudioResample;
import com.ralviria.recordlib.service.util.audio.KSYBgmPlayer;
import com.ralviria.recordlib.service.util.audio.MixerSync;
import com.ralviria.recordlib.service.util.audio.OnAudioRawDataListener;
import com.ralviria.recordlib.service.util.audio.OnBgmMixerListener;
import com.ralviria.recordlib.service.util.audio.OnPipMixerListener;
import com.ralviria.recordlib.service.view.CameraGLSurfaceView;
import com.ksyun.media.player.KSYMediaPlayer;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.UUID;

/**
 * KSYStreamer是一个采集音视频，并将之编码，混合，打包流并发送到流媒体服务器的模块。
 */

public class KSYStreamer {

    /**
     * Returned by getVersion; nothing else in this class reads it.
     */
    private static final String VERSION = "3.3.0.8";
    private StreamLogReportManager mLogReportManager;
    private static final String TAG = "KSYStreamer";
    private static final boolean DEBUG = true;
    /**
     * Holds the application context rather than the caller's context; it stays null if the
     * constructor received null, and setConfig then throws.
     */
    private Context applicationContext;
    /**
     * Null until setConfig creates it; checkEnvironment guards against calls made before that.
     */
    KSYStreamerApi ksyStreamer;
    private KSYStreamerConfig mConfig;
    /**
     * Non-null only while the time-refresh task is scheduled; wmiHideTime cancels it and sets it
     * to null, because a cancelled java.util.Timer cannot schedule new tasks and a new one must be
     * created.
     */
    private Timer mWmiTimer;
    KSYBgmPlayer mBgmPlayer; // used for mixing bgm
    KSYMediaPlayer mPipPlayer; // used for replace camera input with pic in picture mode
    AudioResample mPipResample;
    AudioResample mBgmResample;
    /**
     * Created lazily by the first startMixMusic call and reused afterwards; it buffers PCM from
     * the player until the mixer thread asks for samples.
     */
    MixerSync mBgmMixerSync;
    /**
     * Created lazily by startPlayer or switchFile and reused for later files.
     */
    MixerSync mPipMixerSync;

    public OnLogEventListener mOnLogListener;
    /**
     * Regenerated from the config URL on each startStream; if it is null, statistics are not
     * initialised.
     */
    private volatile String mActionID;
    /**
     * A random UUID made on each startStream and passed to initStat together with the action ID.
     */
    private volatile String mUUID;

    /**
     * Current streaming status.
     *
     * false: idle true: streaming
     */
    /* package */volatile boolean isStreaming = false;

    /* package */float mWmiTimeX;
    /* package */float mWmiTimeY;
    /* package */float mWmiTimeW;
    /* package */int mWmiTimeFontColor;
    /* package */float mWmiTimeAlpha;
    /* package */boolean mWmiTimeEnable;
    /* package */boolean mHeadsetPluged = false;

    // voice volume, passed on to the streamer created in setConfig
    private float mVoiceVolume = 1.0f;

    /**
     * Constructor
     *
     * @param context application Context
     */
    public KSYStreamer(Context context) {
        // A null context leaves applicationContext null, so construction itself does not fail but
        // setConfig later throws.
        if (null != context) {
            applicationContext = context.getApplicationContext();
        }
    }

    /**
     * 检查KSYStreamer的环境
     *
     * @throws IllegalStateException
     */
    private void checkEnvironment() {
        // Both fields are assigned together in setConfig, so in practice this rejects any call
        // made before setConfig.
        if (mConfig == null || ksyStreamer == null) {
            throw new IllegalStateException(
                    "method invoking failed  consider init order,"
                            + "should set config first!");
        }
    }

    /**
     * Get current Action ID.
     *
     * @return Action ID
     */
    private String getCurrentStreamID() {
        return mActionID;
    }

    /**
     * 初始化统计模块
     */
    private void initStatModuleOnce() {
        // Locks on the class object, so the lock is shared by all instances; it does nothing until
        // setConfig has created the manager.
        synchronized (KSYStreamer.class) {
            if (mLogReportManager != null) {
                mLogReportManager.initStat(mConfig, mOnLogListener, mActionID, mUUID);
            }
        }
    }

    private boolean isVolumeValid(float vol) {
        // The range is inclusive: 2.0 passes, while 2.01 and -0.1 fail and are ignored by
        // setVoiceVolume.
        return (vol >= 0 && vol <= 2.0f) ? true : false;
    }

    /* package */final boolean stopStreamInternal(int reason) {
        // Unlike stopStream, this reports the stop with true and the caller's reason, leaves the
        // watermark timer running and passes true to the engine's stopStream.
        if (null != mLogReportManager) {
            mLogReportManager.onStreamStop(true, reason);
            mLogReportManager.setRestart(false);
        }
        // The flag is cleared before checkEnvironment, so it is false even if that check throws.
        isStreaming = false;
        checkEnvironment();
        StreamStatusEventHandler.getInstance().removeStatusListener(
                mOnStatusListener);
        return ksyStreamer.stopStream(true);
    }

    private void wmiHideTime() {
        if (mWmiTimer != null) {
            mWmiTimer.cancel();
            mWmiTimer = null;
        }
    }

    private void wmiShowTime() {
        // The early return keeps at most one timer, so repeated calls do not stack refresh tasks.
        if (mWmiTimer != null) {
            return;
        }
        mWmiTimer = new Timer();
        // The first refresh runs after 100 ms and then once every 1000 ms.
        mWmiTimer.schedule(new RefreshListener(this), 100, 1000);
    }

    /**
     * 启用或者关闭调试的logcat信息
     *
     * @param enable
     */
    public void enableDebugLog(boolean enable) {
        checkEnvironment();
        ksyStreamer.enableDebugLog(enable);
    }

    public int getActualHeight() {
        // Returns 0 instead of throwing when called before setConfig.
        return (null != ksyStreamer) ? ksyStreamer.getActualHeight() : 0;
    }

    /**
     * 获取视频实际分辨率
     *
     * @return 编码后宽度
     */
    public int getActualWidth() {
        return (null != ksyStreamer) ? ksyStreamer.getActualWidth() : 0;
    }

    /**
     * Get the camera proxy.
     *
     * @return camera proxy
     */
    public CameraHandle getCameraProxy() {
        // Unlike most methods this skips checkEnvironment, so ksyStreamer must already exist.
        return ksyStreamer.getCameraProxy();
    }

    /*
     * /////////////////////////getters//////////////////////////////////
     */

    public KSYStreamerConfig getConfig() {
        checkEnvironment();
        return ksyStreamer.getConfig();
    }

    /**
     * 获取连接时长，未推流时返回0<br>
     * Get the connect time
     *
     * @return connect time
     */
    public int getConnectTime() {
        checkEnvironment();
        // checkEnvironment runs first, so this throws before setConfig even though it would return
        // 0 when not streaming.
        return (isStreaming) ? ksyStreamer.getConnectTime() : 0;
    }

    public float getCurrentBitrate() {
        // There is no environment check here; while isStreaming is false it returns 0.0 without
        // touching ksyStreamer.
        return (isStreaming) ? ksyStreamer.getCurrentBitrate() : 0.0f;
    }

    /**
     * 获取SDK输出的DNS Parse Time
     *
     * @return DNS Parse Time
     */
    public int getDnsParseTime() {
        checkEnvironment();
        return (isStreaming) ? ksyStreamer.getDnsParseTime() : 0;
    }

    /**
     * 获取已经丢弃的帧总数
     *
     * @return 已经丢弃的帧总数
     */
    public int getDroppedFrameCount() {
        checkEnvironment();
        return (isStreaming) ? ksyStreamer.getDroppedFrameCount() : 0;
    }

    /**
     * 获取已经编码的视频帧总数
     *
     * @return 已经编码的视频帧总数
     */
    public long getEncodedFrames() {
        checkEnvironment();
        return (isStreaming) ? ksyStreamer.getEncodedFrames() : 0;
    }

    public String getRtmpHostIP() {
        checkEnvironment();
        // Returns an empty string rather than null when not streaming.
        return (isStreaming) ? ksyStreamer.getRtmpHostIP() : "";
    }

    /**
     * 获取已经上传的数据长度
     *
     * @return 已经上传的数据长度
     */
    public int getUploadedKBytes() {
        checkEnvironment();
        return (isStreaming) ? ksyStreamer.getUploadedKBytes() : 0;
    }

    /**
     * 获取SDK的当前版本
     *
     * @return KSYStreamer的版本号
     */
    public String getVersion() {
        return VERSION;
    }

    public void hideBitmap() {
        checkEnvironment();
        if (ksyStreamer != null) {
            ksyStreamer.hideBitmap();
        }
    }

    public void hidePipBitmap() {
        checkEnvironment();
        if (ksyStreamer != null) {
            ksyStreamer.hidePipBitmap();
        }
    }

    /**
     * 隐藏象牙章<br>
     * Remove a WMI (waterMarkImage)<br>
     *
     * @throws IllegalStateException
     */
    public void hideWaterMarkLogo() {
        checkEnvironment();
        // Clears the logo by passing a null path with zero geometry and zero alpha.
        ksyStreamer.setWaterMarkLogo(null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
    }

    public void hideWaterMarkTime() {
        // The flag is cleared first so that a later startStream does not restart the timer; then
        // the timer is cancelled and the drawn time is cleared. No checkEnvironment runs, so
        // ksyStreamer must exist.
        mWmiTimeEnable = false;
        wmiHideTime();
        ksyStreamer.setWaterMarkTime(null, 0.0f, 0.0f, 0.0f, 0.0f);
    }

    /**
     * 判断是否是前置摄像头
     *
     * @return 是前置摄像头则返回true，非前置摄像头则返回false
     */
    public boolean isFrontCamera() {
        return (ksyStreamer == null) ? false : ksyStreamer.isFrontCamera();
    }

    /**
     * 判断系统是否支持闪光灯
     *
     * @return true or false
     */
    public boolean isTorchSupported() {
        checkEnvironment();
        return ksyStreamer.isTorchSupported();
    }

    /*
     * /////////////////////////lifecycle//////////////////////////////////
     */

    public void onDestroy() {
        // The timer is cancelled before checkEnvironment, so it stops even if the check then
        // throws.
        wmiHideTime();
        checkEnvironment();
        ksyStreamer.onDestroy();
        if (null != mLogReportManager) {
            mLogReportManager.release();
        }
        // Releases the shared StreamStatusEventHandler singleton that startStream and
        // setOnStatusListener register listeners with.
        StreamStatusEventHandler.unInitInstance();
    }

    public void onPause() {
        checkEnvironment();
        if (null != mLogReportManager) {
            // Statistics are paused together with the engine; onResume reactivates both.
            mLogReportManager.setActive(false);
        }
        ksyStreamer.onPause();
    }

    public void onResume() {
        checkEnvironment();
        if (null != mLogReportManager) {
            mLogReportManager.setActive(true);
        }
        ksyStreamer.onResume();
    }

    /**
     * 传入美颜滤镜类型
     *
     * @param type 美颜滤镜类型
     */
    public void setBeautyFilter(int type) {
        checkEnvironment();
        ksyStreamer.setBeautyFilter(type);
    }

    /**
     * 手动设置美颜滤镜
     *
     * @param filter 美颜滤镜
     */
    public void setBeautyFilter(KSYImageFilter filter) {
        checkEnvironment();
        ksyStreamer.setBeautyFilter(filter);
    }

    public void setBeautyFilter(KSYImageFilter beautyFilter, int beautyLevel) {
        checkEnvironment();
        ksyStreamer.setBeautyFilter(beautyFilter, beautyLevel);
    }

    public void setBgmPlayer(KSYBgmPlayer bgmPlayer) {
        mBgmPlayer = bgmPlayer;
    }

    /**
     * UI层设置streamer的所有配置，本类中的所有方法都基于这个对象生效。
     *
     * @param config
     * @throws IllegalStateException
     */
    public void setConfig(KSYStreamerConfig config) {
        // A null config or a missing context is reported as IllegalStateException.
        if (config == null || applicationContext == null) {
            throw new IllegalStateException(
                    "method invoking failed "
                            + "applicationContext==null or pConfig ==null !");
        }
        mConfig = config;

        /* Choose encoder */
        boolean bUseSoftEnc = true;
        // Only HARDWARE selects the hardware engine; every other encode method keeps the software
        // default.
        switch (mConfig.getEncodeMethod()) {
            case HARDWARE:
                bUseSoftEnc = false;
                break;
            default:
                break;
        }

        String msg;
        if (bUseSoftEnc) {
            // Each call replaces ksyStreamer and mLogReportManager with new objects.
            ksyStreamer = new CameraStreamer(applicationContext);
            msg = "setConfig complete use KSYSoftwareStreamer SW+++";
        } else {
            ksyStreamer = new KSYHardwareStreamer(applicationContext);
            msg = "setConfig complete use KSYHardwareStreamer HW---";
        }
        Log.e("KSYStreamer", msg);

        ksyStreamer.setConfig(mConfig);
        // Applies any volume given to setVoiceVolume before the engine existed.
        ksyStreamer.setVoiceVolume(mVoiceVolume);

        // Sets the default camera orientation from the new config.
        CameraUtil.initDefaultOrientation(mConfig);

        // create log report manager
        mLogReportManager = new StreamLogReportManager(applicationContext,
                ksyStreamer);
        // The manager wraps the new engine; the internal status listener forwards every event to
        // it.
        mLogReportManager.setConfig(mConfig);
    }

    /**
     * 绑定视图，要在setConfig后调用
     *
     * @param displayView 本地摄像头采集到的视频输出位置
     */
    public void setDisplayPreview(GLSurfaceView displayView) {
        checkEnvironment();
        // Binds the preview; a CameraGLSurfaceView is also given the engine as its client.
        ksyStreamer.setDisplayPreview(displayView);
        if (displayView instanceof CameraGLSurfaceView) {
            ((CameraGLSurfaceView) displayView).setClient(ksyStreamer);
        }
    }

    public void setEnableAudioEffect(boolean enable) {
        checkEnvironment();
        ksyStreamer.setEnableAudioEffect(enable);
    }

    @Deprecated
    public void setEnableCameraMirror(boolean isEnableMirror) {
        checkEnvironment();
        ksyStreamer.setEnableCameraMirror(isEnableMirror);
    }

    public void setEnableEarMirror(boolean mEnable) {
        checkEnvironment();
        ksyStreamer.setEnableEarMirror(mEnable);
    }

    public void setEnableReverb(boolean enable) {
        checkEnvironment();
        ksyStreamer.setEnableReverb(enable);
    }

    public void setHeadsetPlugged(boolean isPlugged) {
        mHeadsetPluged = isPlugged;
    }

    /**
     * 通过onInitDone()获得摄像头初始化完成事件
     *
     * @param enable
     */
    public void setInitDoneCallbackEnable(boolean enable) {
        // No checkEnvironment runs here, so this must follow setConfig.
        ksyStreamer.setInitDoneCallbackEnable(enable);
    }

    /**
     * 设置自然美颜(磨皮)的渲染模式
     *
     * @param enable
     */
    public void setIsSlightBeauty(boolean enable) {
        checkEnvironment();
        ksyStreamer.setIsSlightBeauty(enable);
    }

    public void setMuteAudio(boolean bMute) {
        checkEnvironment();
        ksyStreamer.setMuteAudio(bMute);
    }

    public void setOnAudioRawDataListener(OnAudioRawDataListener l) {
        checkEnvironment();
        ksyStreamer.setOnAudioRawDataListener(l);
    }

    /**
     * Set the implement of OnLogEventListener.
     *
     * @param listener implement of OnLogEventListener
     */
    public void setOnLogListener(OnLogEventListener listener) {
        checkEnvironment();
        // The listener is only stored here; startStream passes it to initStat, so it must be set
        // before startStream to take effect.
        mOnLogListener = listener;
    }

    public void setOnPreviewFrameListener(OnPreviewFrameListener listener) {
        // No environment check runs; ksyStreamer must exist.
        ksyStreamer.setOnPreviewFrameListener(listener);
    }

    /**
     * 设置StatusListener,以便监听SDK状态
     */
    public void setOnStatusListener(OnStatusListener listener) {
        checkEnvironment();
        // A null listener is ignored; stopStream removes only mOnStatusListener, so listeners
        // added here stay registered.
        if (null != listener) {
            StreamStatusEventHandler.getInstance().addOnStatusListener(listener);
        }
    }

    /**
     * 调整小窗显示的位置
     *
     * @param x
     * @param y
     * @param width
     * @param height
     */
    public void setPipLocation(float x, float y, float width, float height) {
        // Does nothing before setConfig; the four values are forwarded one by one.
        if (ksyStreamer != null) {
            ksyStreamer.setPipTopLeftX(x);
            ksyStreamer.setPipTopLeftY(y);
            ksyStreamer.setPipWidth(width);
            ksyStreamer.setPipHeight(height);
        }
    }

    public void setPipPlayer(KSYMediaPlayer pipPlayer) {
        checkEnvironment();
        // The player is stored here; startPlayer and switchFile return early if it is missing.
        mPipPlayer = pipPlayer;
        ksyStreamer.setPipPlayer(mPipPlayer);
    }

    public void setPitch(float mPitch) {
        if (null != ksyStreamer) {
            ksyStreamer.setPitch(mPitch);
        }
    }

    /**
     * 设置视频采集回调，当前不生效
     */
    public void setSurfaceTextureListener(OutputListener l) {
    }

    /**
     * 设置reverb预设与房间大小
     *
     * @param level
     */
    public void setReverbLevel(int level) {
        checkEnvironment();
        ksyStreamer.setReverbLevel(level);
    }

    public void setSpeed(float mSpeed) {
        if (null != ksyStreamer) {
            ksyStreamer.setSpeed(mSpeed);
        }
    }

    public void setTempo(float mTempo) {
        if (null != ksyStreamer) {
            ksyStreamer.setTempo(mTempo);
        }
    }

    public void setVoiceVolume(float vol) {
        // An out-of-range value is ignored without any error, and the previous volume stays in
        // effect.
        if (isVolumeValid(vol)) {
            mVoiceVolume = vol;
            if (null != ksyStreamer) {
                ksyStreamer.setVoiceVolume(mVoiceVolume);
            }
        }
    }

    /**
     * 显示图片
     *
     * @param bmp
     */
    public void showBitmap(Bitmap bmp) {
        checkEnvironment();
        if (ksyStreamer != null) {
            ksyStreamer.showBitmap(bmp);
        }
    }

    public void showPipBitmap(Bitmap bmp, float x, float y, float width,
                              float height) {
        checkEnvironment();
        if (ksyStreamer != null) {
            ksyStreamer.showPipBitmap(bmp, x, y, width, height);
        }
    }

    /**
     * 设置象牙章<br>
     * add or set a WMI (waterMarkImage)<br>
     *
     * @param path <b>filename</b> of img
     * @param x
     * @param y
     * @param width
     * @param height
     * @param alpha 透明度，限定在0到1之间
     */

    public void showWaterMarkLogo(String path, float x, float y, float width,
                                  float height, float alpha) {
        checkEnvironment();

        // Clamps alpha to the range 0 to 1: for example, 1.5 becomes 1.0 and -0.2 becomes 0.0.
        alpha = Math.max(0.0f, alpha);
        alpha = Math.min(1.0f, alpha);
        if (ksyStreamer != null) {
            ksyStreamer.setWaterMarkLogo(path, x, y, width, height, alpha);
        }
    }

    @Deprecated
    public void showWaterMarkLogo(String path, int x, int y, int width,
                                  int height, float alpha) {
        // The integer overload only logs a message and draws nothing.
        Log.e("KSYStreamer",
                "showWaterMarkLogo interface has changed, ignore");
    }

    /**
     * 设置象牙章-时间
     *
     * @param x
     * @param y
     * @param fontSize
     * @param color
     * @param alpha 透明度，限定在0到1之间
     */
    public void showWaterMarkTime(float x, float y, float fontSize, int color,
                                  float alpha) {
        alpha = Math.max(0.0f, alpha);
        alpha = Math.min(1.0f, alpha);
        // Values are stored even before setConfig; if the engine is missing, the timer starts
        // later in startStream because mWmiTimeEnable is true.
        mWmiTimeEnable = true;
        mWmiTimeX = x;
        mWmiTimeY = y;
        mWmiTimeW = fontSize;
        mWmiTimeFontColor = color;
        mWmiTimeAlpha = alpha;
        if (ksyStreamer != null) {
            wmiShowTime();
        }
    }

    @Deprecated
    public void showWaterMarkTime(int x, int y, int width, float density,
                                  float alpha) {
        Log.e("KSYStreamer",
                "showWaterMarkTime interface has changed, ignore");
    }

    /**
     * mix music<br>
     * 播放背景音并混音
     */
    public boolean startMixMusic(String url, boolean bLoop) {
        // Returns false unless a player was given through setBgmPlayer.
        if (null == mBgmPlayer)
            return false;

        if (null == mBgmMixerSync) {
            mBgmMixerSync = new MixerSync();
        }
        // The player's PCM callback feeds mBgmMixerSync, and the engine's mixer callback drains
        // it.
        mBgmPlayer.setOnBgmPcmListener(mOnBgmPcmListener);

        // set onBgmMixListener to be notified when mix is about to happen
        if (null != ksyStreamer) {
            ksyStreamer.setOnBgmMixerListener(mOnBgmMixerListener);
        }
        // Returns the player's start result; a later failure is reported through onBgmStartFail.
        return mBgmPlayer.start(url, bLoop);
    }

    /* pip */
    /**
     * start replace camera input with pic in picture mode<br>
     * 本地播放混音的视频，并替换摄像头数据
     *
     * @param url
     */
    public void startPlayer(String url) {
        checkEnvironment();
        // Returns silently when no player was set through setPipPlayer.
        if (null == mPipPlayer)
            return;

        if (null == mPipMixerSync) {
            mPipMixerSync = new MixerSync();
        }

        // The player's PCM is routed into the mixer sync before the engine starts playback, so the
        // first samples are captured.
        mPipPlayer.setOnAudioPCMAvailableListener(mOnPipPcmListener);
        ksyStreamer.setOnPipMixerListener(mOnPipMixerListener);

        ksyStreamer.startPlayer(url);
    }

    /* 开始流 */
    public boolean startStream() {
        // The internal listener is registered before the stream starts, so status events raised
        // during startup reach it.
        StreamStatusEventHandler.getInstance().addOnStatusListener(
                mOnStatusListener);
        // build ActionID
        mActionID = DeviceInfoUtils.generateToken(mConfig.getUrl());
        // build UUID
        mUUID = UUID.randomUUID().toString();
        // A null action ID only skips statistics; the stream still starts.
        if (mActionID != null)
            initStatModuleOnce();
        else
            Log.e(TAG,
                    "Log collection func will not start because of empty Unique Name or Action ID of KSYStreamerConfig");

        checkEnvironment();
        // Restarts the timer that a previous stopStream cancelled while leaving mWmiTimeEnable
        // set.
        if (mWmiTimeEnable) {
            wmiShowTime();
        }
        return ksyStreamer.startStream();
    }

    // inner listener used for mix bgm
    private KSYBgmPlayer.OnBgmPcmListener mOnBgmPcmListener = new KSYBgmPlayer.OnBgmPcmListener() {

        @Override
        public void onBgmPcm(int samples, ByteBuffer pcmBufByteBuffer,
                             int nBeginPos, int nChannelConfig) {
            // Drops callbacks that arrive before the sync exists or that carry a null buffer.
            if (null != mBgmMixerSync && null != pcmBufByteBuffer) {
                mBgmMixerSync.didStartMixingBgmOrPip(samples, pcmBufByteBuffer,
                        nBeginPos, nChannelConfig);
            }
        }

        @Override
        public void onBgmStartBuffer(int nTotalSamples) {
            // Releases the resampler when new buffering starts, so its old state is not reused for
            // the new track.
            if (null != mBgmResample) {
                mBgmResample.release();
                mBgmResample = null;
            }
            if (null != mBgmMixerSync) {
                mBgmMixerSync.onBgmStartBuffer(nTotalSamples);
            }
        }

        @Override
        public void onBgmStop() {
            if (null != mBgmMixerSync) {
                mBgmMixerSync.onBgmStop();
            }
        }

        @Override
        public void onBgmStartFail() {
            Log.e(TAG, "Error: start bgm playing failed");
            // Pushes a BGM start failure together with the current streaming state.
            StatusRetriever.getInstance().pushStatus(isStreaming, ErrorCode.BGM_START_FAIL);
        }
    };

    /**
     * called on Bgm mixer thread
     */
    private OnBgmMixerListener mOnBgmMixerListener = new OnBgmMixerListener() {

        @Override
        public void onBgmSamplesRequired(int nBgmSamplesRequired,
                                         ByteBuffer bbBgmSampleBufOut, int[] pnBgmSamplesWritten,
                                         int nChannelsBgm, int nChannelsOut) {
            // Runs on the mixer thread; MixerSync fills the engine's buffer and reports the
            // written count through the array.
            if (null != mBgmMixerSync) {
                mBgmMixerSync.SetTargetBuffer(nBgmSamplesRequired,
                        bbBgmSampleBufOut, pnBgmSamplesWritten, nChannelsBgm,
                        nChannelsOut);
            }
        }
    };

    // inner listener used for replace camera data
    private KSYMediaPlayer.OnAudioPCMListener mOnPipPcmListener = new KSYMediaPlayer.OnAudioPCMListener() {

        @Override
        public void onAudioPCM(float[] PCMBuffer) {
            // The float-array overload of the sync receives the player's PCM.
            if (null != mPipMixerSync) {
                mPipMixerSync.didStartMixingBgmOrPip(PCMBuffer);
            }
        }
    };

    /**
     * mix in local player audio data,
     */
    private OnPipMixerListener mOnPipMixerListener = new OnPipMixerListener() {

        @Override
        public void onPipSamplesRequired(int nSamplesWanted, float[] buf,
                                         int[] nReadGot, int nChannelsMic, int mChannelsOut) {

            // Mirrors the BGM path: the sync copies buffered player audio into buf and reports how
            // much it read through nReadGot.
            if (null != mPipMixerSync) {
                mPipMixerSync.SetTargetBuffer(nSamplesWanted, buf, nReadGot,
                        nChannelsMic, mChannelsOut);
            }
        }
    };

    public OnStatusListener mOnStatusListener = new OnStatusListener() {

        @Override
        public void onStatus(int what, int status, int extra, String msg) {
            // Every status event goes to the log manager, regardless of DEBUG.
            if (null != mLogReportManager)
                mLogReportManager.onStatus(what, msg);
            // isStreaming is updated only inside this DEBUG block.
            if (DEBUG) {
                switch (what) {
                    case StatusCode.AUDIO_PLAY_START:
                        // From this event on, the stream getters return live engine values.
                        isStreaming = true;
                        Log.e(TAG, "onStatus: streaming==" + msg);
                        break;
                    case StatusCode.AUDIO_PLAY_STOP:
                        isStreaming = false;
                        Log.e(TAG, "onStatus: stop==" + msg);
                        break;
                    case StatusCode.MIXER_START_FAILED:
                        // Execution continues into default after this warning, so this event is
                        // logged twice.
                        Log.w(TAG, "WARNING: onStatus: " + ErrorCode.toString(what) + "==" + msg);
                    default:
                        Log.e(TAG, "onStatus: " + StatusCode.toString(what) + "==" + msg);
                        break;
                }
            }
        }
    };

    /**
     * Stop BGM play<br>
     *
     * @return 成功则返回true
     */
    public boolean stopMixMusic() {
        if (null == mBgmPlayer)
            return false;

        // set null before release
        mBgmPlayer.setOnBgmPcmListener(null);
        // The engine's mixer listener is detached before the player stops, so the mixer thread
        // stops pulling BGM samples.
        if (null != ksyStreamer) {
            ksyStreamer.setOnBgmMixerListener(null);
        }
        mBgmPlayer.stop();

        if (null != mBgmMixerSync) {
            // Flushes buffered samples so that the next startMixMusic does not mix in stale audio.
            mBgmMixerSync.flush();
        }
        if (null != mBgmResample) {
            mBgmResample.release();
            mBgmResample = null;
        }

        return true;
    }

    /**
     * 停止播放视频替代摄像头数据
     */
    public void stopPlayer() {
        checkEnvironment();

        // deattach listener before stop
        if (null != mPipPlayer) {
            // The PCM listener is detached before the engine stops playback.
            mPipPlayer.setOnAudioPCMAvailableListener(null);
        }
        ksyStreamer.setOnPipMixerListener(null);

        ksyStreamer.stopPlayer();
        if (null != mPipPlayer) {
            // The video raw-data listener is cleared only after the engine has stopped the player.
            mPipPlayer.setVideoRawDataListener(null);
        }

        if (null != mPipResample) {
            mPipResample.release();
            mPipResample = null;
        }
    }

    /**
     * UI层调用该方法后，立即结束把UI层设置的视频数据经编码发送到服务器的过程
     */
    public boolean stopStream() {
        checkEnvironment();
        // Delegates with false as the flag passed to the engine's stopStream.
        return stopStream(false);
    }

    public boolean stopStream(boolean unRegistStatusListener) {
        // mWmiTimeEnable stays set, so the next startStream restarts the timer.
        wmiHideTime();
        StreamStatusEventHandler.getInstance().removeStatusListener(
                mOnStatusListener);
        if (null != mLogReportManager) {
            // Reports the stop with false and the fixed reason 9999, unlike stopStreamInternal.
            mLogReportManager.onStreamStop(false, 9999);
            mLogReportManager.setRestart(false);
        }
        isStreaming = false;
        checkEnvironment();
        return ksyStreamer.stopStream(unRegistStatusListener);
    }

    public void switchCamera() {
        checkEnvironment();
        ksyStreamer.switchCamera();
    }

    /**
     * switch playing file<br>
     *
     * @param url
     */
    public void switchFile(String url) {
        checkEnvironment();

        // The listeners are detached and the resampler dropped first; without a player the method
        // stops here, otherwise it reattaches the listeners and starts the new URL.
        if (null != mPipPlayer) {
            mPipPlayer.setOnAudioPCMAvailableListener(null);
        }
        ksyStreamer.setOnPipMixerListener(null);

        if (null != mPipResample) {
            mPipResample.release();
            mPipResample = null;
        }

        if (null == mPipPlayer)
            return;

        if (null == mPipMixerSync) {
            mPipMixerSync = new MixerSync();
        }
        mPipPlayer.setOnAudioPCMAvailableListener(mOnPipPcmListener);
        ksyStreamer.setOnPipMixerListener(mOnPipMixerListener);
        ksyStreamer.startPlayer(url);
    }

    /**
     * 打开/关闭 闪光灯 <br>
     *
     * @return 成功则返回true，失败则返回false
     */
    public boolean toggleTorch(boolean bTorch) {
        checkEnvironment();
        // Returns the engine's result for the torch request.
        return ksyStreamer.toggleTorch(bTorch);
    }

    /**
     * 更新推流URL,需要在setConfig之后调用
     *
     * @param url
     * @throws IllegalStateException
     */
    @Deprecated
    public void updateUrl(String url) {
        checkEnvironment();
        // Although deprecated, this still forwards the URL to the engine.
        ksyStreamer.updateUrl(url);
    }

}
