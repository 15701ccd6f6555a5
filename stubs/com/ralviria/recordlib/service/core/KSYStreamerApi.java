// Stand-in for the KSYun streamer SDK's streamer interface (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): what KSYStreamer asks of its software (CameraStreamer) or hardware (KSYHardwareStreamer) streamer.
package com.ralviria.recordlib.service.core;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.ksyun.media.player.KSYMediaPlayer;
import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilter;
import com.ralviria.recordlib.service.streamer.OnPreviewFrameListener;
import com.ralviria.recordlib.service.util.CameraHandle;
import com.ralviria.recordlib.service.util.audio.OnAudioRawDataListener;
import com.ralviria.recordlib.service.util.audio.OnBgmMixerListener;
import com.ralviria.recordlib.service.util.audio.OnPipMixerListener;

public interface KSYStreamerApi {
    void enableDebugLog(boolean enable);

    int getActualHeight();

    int getActualWidth();

    CameraHandle getCameraProxy();

    KSYStreamerConfig getConfig();

    int getConnectTime();

    float getCurrentBitrate();

    long getCurrentUnixTime();

    int getDnsParseTime();

    int getDroppedFrameCount();

    int getDroppedFrameCountAM();

    int getDroppedFrameCountBM();

    long getEncodedFrames();

    int getEstimateBandWidth();

    String getRtmpHostIP();

    int getUploadedKBytes();

    void hideBitmap();

    void hidePipBitmap();

    boolean isFrontCamera();

    boolean isTorchSupported();

    void onDestroy();

    void onPause();

    void onResume();

    void setBeautyFilter(int type);

    void setBeautyFilter(KSYImageFilter filter);

    void setBeautyFilter(KSYImageFilter filter, int index);

    void setConfig(KSYStreamerConfig config);

    void setDisplayPreview(GLSurfaceView view);

    void setEnableAudioEffect(boolean enable);

    void setEnableCameraMirror(boolean enable);

    void setEnableEarMirror(boolean enable);

    void setEnableReverb(boolean enable);

    void setInitDoneCallbackEnable(boolean enable);

    void setIsSlightBeauty(boolean enable);

    void setLogInterval(int interval);

    void setMuteAudio(boolean mute);

    void setOnAudioRawDataListener(OnAudioRawDataListener listener);

    void setOnBgmMixerListener(OnBgmMixerListener listener);

    void setOnPipMixerListener(OnPipMixerListener listener);

    void setOnPreviewFrameListener(OnPreviewFrameListener listener);

    void setPipHeight(float height);

    void setPipPlayer(KSYMediaPlayer player);

    void setPipTopLeftX(float x);

    void setPipTopLeftY(float y);

    void setPipWidth(float width);

    void setPitch(float pitch);

    void setReverbLevel(int level);

    void setSpeed(float speed);

    void setTempo(float tempo);

    void setVoiceVolume(float volume);

    void setWaterMarkLogo(String path, float x, float y, float w, float h, float alpha);

    void setWaterMarkTime(Bitmap bitmap, float x, float y, float w, float h);

    void showBitmap(Bitmap bitmap);

    void showPipBitmap(Bitmap bitmap, float x, float y, float w, float h);

    void startPlayer(String url);

    boolean startStream();

    void stopPlayer();

    boolean stopStream(boolean sync);

    void switchCamera();

    boolean toggleTorch(boolean on);

    void updateUrl(String url);
}
