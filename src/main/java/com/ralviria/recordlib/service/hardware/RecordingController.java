/*
 * Ties a CameraEncoder, an AudioEncoder and an RTMP MuxerSession together and exposes streaming
 * control, filters, watermarks, audio effects and muxer statistics. Filters work in two modes.
 * Normally, beauty levels and filters are passed straight to filterChain. In external-filter mode,
 * set by setWatermarkFilter or by the first raw video frame, a filter pair is rebuilt each time:
 * an unflipped baseFilter at slot 0 and a possibly flipped currentFilter at slot 1, which is also
 * given to the camera encoder. pauseStreaming and stopPreview leave that mode. As a KSYMediaPlayer
 * raw-video listener, it feeds later frames to the preview's extra filter and to the camera
 * encoder.
 */
package com.ralviria.recordlib.service.hardware;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.hardware.ksyfilter.ExternalTextureFilter;
import com.ralviria.recordlib.service.hardware.ksyfilter.FilterChainGroup;
import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilter;
import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilterManager;
import com.ralviria.recordlib.service.streamer.OnPreviewFrameListener;
import com.ralviria.recordlib.service.streamer.OutputListener;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;
import com.ralviria.recordlib.service.util.CameraHandle;
import com.ralviria.recordlib.service.util.audio.OnAudioRawDataListener;
import com.ralviria.recordlib.service.util.audio.OnBgmMixerListener;
import com.ralviria.recordlib.service.util.audio.OnPipMixerListener;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;

import java.io.IOException;

public class RecordingController implements KSYMediaPlayer.OnVideoRawDataListener {

    private KSYStreamerConfig config;
    private OnPreviewFrameListener previewFrameListener = null;
    protected CameraEncoder cameraEncoder;
    protected AudioEncoder audioEncoder;
    private MuxerSession muxerSession;
    private OnAudioRawDataListener audioRawDataListener;
    private OnBgmMixerListener bgmMixerListener;
    private OnPipMixerListener pipMixerListener;
    private KSYImageFilterManager filterChain;
    private KSYImageFilter currentFilter;
    private KSYImageFilter baseFilter;

    /**
     * Set by the first raw video frame and cleared by pauseStreaming and stopPreview, so the next
     * frame after those rebuilds the filters and sizes.
     */
    private volatile boolean rawDataStarted = false;

    protected boolean started;
    //美颜级别
    private int beautyLevel = 0;
    /**
     * While true, setFilter and setBeautyLevel rebuild the filter pair instead of passing the
     * value on to filterChain.
     */
    private boolean filterActive;
    /**
     * Computed as front camera and not front-camera mirroring; for example, a front camera with
     * mirroring off in the config gives true, and currentFilter is flipped.
     */
    private boolean mirrored = false;
    /**
     * Default beauty parameters are passed to each newly built filter; changing them affects only
     * the next rebuild.
     */
    private float beautyParamN = 0.6F;
    private float beautyParamO = 0.6F;
    private float beautyParamP = 0.4F;
    private float beautyParamQ = 0.4F;
    private int videoWidth;
    private int videoHeight;

    public RecordingController(KSYStreamerConfig config) throws IOException {
        // The muxer session is built first because both encoders take it.
        this.muxerSession = new MuxerSession(config, Muxer.FORMAT.RTMP);
        initEncoders(config);
        this.filterChain = new KSYImageFilterManager();
    }

    private void initEncoders(KSYStreamerConfig config) throws IOException {
        this.cameraEncoder = new CameraEncoder(config, muxerSession);
        this.audioEncoder = new AudioEncoder(config, muxerSession);
        this.cameraEncoder.setPreviewFrameListener(previewFrameListener);
        this.config = config;
        this.started = false;
    }

    /**
     * 更新画面镜像
     */
    public void updateMirror() {
        // After the camera switch, the flip flag is recomputed and pushed into whichever filter
        // type currentFilter is.
        cameraEncoder.switchCamera();
        if (null != currentFilter) {
            mirrored = CameraSharedData.isFrontCamera && !config.isFrontCameraMirror();
            if (currentFilter instanceof FilterChainGroup) {
                ((FilterChainGroup) currentFilter).setFlipped(mirrored);
            } else if (currentFilter instanceof ExternalTextureFilter) {
                ((ExternalTextureFilter) currentFilter).setFlipped(mirrored);
            }
        }
    }

    public void setMicVolume(float volume) {
        if (null != audioEncoder) {
            audioEncoder.setVolume(volume);
        }
    }

    public void setWatermark(Bitmap bitmap) {
        if(cameraEncoder!=null){
            cameraEncoder.setWatermark(bitmap);
            // The plain watermark goes to the encoder, and the preview gets it as its mirrored
            // overlay.
            cameraEncoder.getPreviewRenderer().setMirroredWatermark(bitmap);
        }
    }

    public void setWatermarkRect(Bitmap bitmap, float x, float y, float width, float height) {
        if (cameraEncoder != null) {
            cameraEncoder.setWatermark(bitmap, x, y, width, height);
        }
    }

    public void setWatermarkRectRotated(Bitmap bitmap, float x, float y, float width, float height, float rotation) {
        if (cameraEncoder != null) {
            cameraEncoder.setWatermark(bitmap, x, y, width, height, rotation);
        }
    }

    public void feedSurfaceTexture(SurfaceTexture st, int id, int width, int height) {
        this.cameraEncoder.feedSurfaceTexture(st, id);
    }

    public void setOrientation(int orientation) {
        this.cameraEncoder.setOrientation(orientation);
        this.muxerSession.setOrientation(orientation);
    }

    public void attachPreview(GLSurfaceView preview) {
        this.cameraEncoder.setPreviewView(preview);
        // The camera encoder listens at index 1 and the preview renderer at index 0, matching the
        // slots used for currentFilter and baseFilter.
        filterChain.addListener(cameraEncoder, 1);
        filterChain.addListener(cameraEncoder.getPreviewRenderer(), 0);
    }

    /**
     * Resets run in the order camera, audio, then muxer. The audio reset waits for a stopped
     * capture thread before re-creating its core.
     */
    public void applyConfig(KSYStreamerConfig config) throws IOException {
        this.cameraEncoder.reset(config);

        this.audioEncoder.reset(config);

        this.muxerSession.reset(config, Muxer.FORMAT.RTMP);
        this.config = config;
        this.started = false;
    }

    /**
     * In external-filter mode the argument is not used: the pair is rebuilt as
     * ExternalTextureFilter with the beauty parameters, whatever the beauty level.
     */
    public void setFilter(KSYImageFilter filter) {
        if (filterActive) {
            mirrored = CameraSharedData.isFrontCamera && !config.isFrontCameraMirror();
            this.baseFilter = new ExternalTextureFilter(false, beautyParamN, beautyParamO, beautyParamP, beautyParamQ);
            attachFilter(baseFilter, 0);
            currentFilter = new ExternalTextureFilter(mirrored, beautyParamN, beautyParamO, beautyParamP, beautyParamQ);
            attachFilter(currentFilter, 1);
            cameraEncoder.setFilter(currentFilter);
        } else if (filterChain != null) {
            filterChain.setFilter(filter);
        } else {
            throw new IllegalStateException("should set config first");
        }
    }

    public void attachFilter(KSYImageFilter filter, int at) {
        if (null != filterChain) {
            filterChain.setFilter(filter, at);
        } else {
            throw new IllegalStateException("should set config first");
        }
    }

    public void setPreviewFrameListener(OnPreviewFrameListener listener) {
        this.previewFrameListener = listener;
        if(null != cameraEncoder) {
            cameraEncoder.setPreviewFrameListener(listener);
        }
    }

    public void setOutputListener(OutputListener listener) {
        this.cameraEncoder.setOutputListener(listener);
    }

    public void setAudioRawDataListener(OnAudioRawDataListener listener) {
        this.audioRawDataListener = listener;
    }

    public void setBgmMixerListener(OnBgmMixerListener listener) {
        this.bgmMixerListener = listener;
        if (audioEncoder != null) {
            audioEncoder.setBgmListener(bgmMixerListener);
        }
    }

    public void setPipMixerListener(OnPipMixerListener listener) {
        this.pipMixerListener = listener;
        if (audioEncoder != null) {
            audioEncoder.setPipListener(pipMixerListener);
        }
    }

    public void sendMetadata(Object metadata) {
        this.muxerSession.sendMetadata(metadata);
    }

    public void setCameraEnabled(boolean enabled) {
        this.cameraEncoder.setCameraEnabled(enabled);
    }

    /**
     * The audio listeners are copied into the encoder here, and the raw-data listener reaches it
     * only here, so listeners set afterwards need another start. Audio starts before video.
     */
    public void startStreaming() {
        audioEncoder.setRawDataListener(audioRawDataListener);
        audioEncoder.setBgmListener(bgmMixerListener);
        audioEncoder.setPipListener(pipMixerListener);
        started = true;
        audioEncoder.startRecording();
        cameraEncoder.startEncoding();
    }

    public void setBeautyParamN(float beautyParamN) {
        this.beautyParamN = beautyParamN;
    }

    public void setReverbLevel(int level) {
        if(null != audioEncoder) {
            audioEncoder.setReverbLevel(level);
        }
    }

    /**
     * Turns on external-filter mode and builds the filter pair from the given rectangle instead of
     * the beauty parameters: FilterChainGroup when the beauty level is above 0, otherwise
     * ExternalTextureFilter. The preview gets the bitmap as firstFilter, which it keeps only while
     * mirrored.
     */
    public void setWatermarkFilter(Bitmap bitmap, float left, float right, float top, float bottom) {
        cameraEncoder.setExternalFilterEnabled(true);
        filterChain.setEnabled(true);
        filterActive = true;
        mirrored = CameraSharedData.isFrontCamera && !config.isFrontCameraMirror();
        if (0 < beautyLevel) {
            baseFilter = new FilterChainGroup(false, beautyLevel, left, right, top, bottom);
            attachFilter(baseFilter, 0);
            currentFilter = new FilterChainGroup(mirrored, beautyLevel, left, right, top, bottom);
        } else {
            baseFilter = new ExternalTextureFilter(false, left, right, top, bottom);
            attachFilter(baseFilter, 0);
            currentFilter = new ExternalTextureFilter(mirrored, left, right, top, bottom);
        }
        attachFilter(currentFilter, 1);
        cameraEncoder.setFilter(currentFilter);

        if (cameraEncoder != null) {
            cameraEncoder.setFilterWatermark(bitmap);
            cameraEncoder.getPreviewRenderer().setWatermark(bitmap);
        }
    }

    public boolean toggleTorch(boolean torch) {
        return cameraEncoder.toggleTorch(torch);
    }

    public void stopStreaming() {
        audioEncoder.stopRecording();
        cameraEncoder.stopEncoding();
    }

    public void setBeautyParamO(float beautyParamO) {
        this.beautyParamO = beautyParamO;
    }

    /**
     * In external-filter mode the pair is rebuilt, for example level 3 gives FilterChainGroup and
     * level 0 gives ExternalTextureFilter; otherwise the level goes to filterChain. The level is
     * stored last, so the rebuild uses the argument.
     */
    public void setBeautyLevel(int beautyLevel) {
        if (null == filterChain) {
            throw new IllegalStateException("should set config first");
        }
        if (filterActive) {
            mirrored = CameraSharedData.isFrontCamera && !config.isFrontCameraMirror();
            if (0 < beautyLevel) {
                baseFilter = new FilterChainGroup(false, beautyLevel, beautyParamN, beautyParamO, beautyParamP, beautyParamQ);
                attachFilter(baseFilter, 0);
                currentFilter = new FilterChainGroup(mirrored, beautyLevel, beautyParamN, beautyParamO, beautyParamP, beautyParamQ);
            } else {
                baseFilter = new ExternalTextureFilter(false, beautyParamN, beautyParamO, beautyParamP, beautyParamQ);
                attachFilter(baseFilter, 0);
                currentFilter = new ExternalTextureFilter(mirrored, beautyParamN, beautyParamO, beautyParamP, beautyParamQ);
            }
            attachFilter(currentFilter, 1);
            cameraEncoder.setFilter(currentFilter);
        } else {
            filterChain.setFilterType(beautyLevel);
        }
        this.beautyLevel = beautyLevel;
    }

    public void setReverbEnabled(boolean enabled) {
        if(null != audioEncoder) {
            audioEncoder.setReverbEnabled(enabled);
        }
    }

    /**
     * Leaves external-filter mode: filterActive is cleared first, so the setBeautyLevel call sends
     * the stored level to filterChain.setFilterType instead of rebuilding the pair.
     */
    public void pauseStreaming() {
        filterActive = false;
        if (null != currentFilter) {
            cameraEncoder.removeFilter(currentFilter);
        }

        cameraEncoder.setExternalFilterEnabled(false);
        filterChain.setEnabled(false);
        setBeautyLevel(beautyLevel);
        rawDataStarted = false;
        cameraEncoder.pauseStreaming();
    }

    public void setBeautyParamP(float beautyParamP) {
        this.beautyParamP = beautyParamP;
    }

    public void setVideoBitrate(int bitrate) {
        muxerSession.setVideoBitrate(bitrate);
    }

    public void setMicMuted(boolean mute) {
        if (null != audioEncoder) {
            audioEncoder.setMuted(mute);
        }
    }

    /**
     * Releases the camera encoder, the audio encoder's player and effect, and the muxer session,
     * and removes the listeners added by attachPreview.
     */
    public void resumeStreaming() {
        cameraEncoder.release();
        audioEncoder.release();
        muxerSession.release();
        filterChain.clearListeners();
    }

    public void setBeautyParamQ(float beautyParamQ) {
        this.beautyParamQ = beautyParamQ;
    }

    public void setMonitorEnabled(boolean enabled) {
        if (null != audioEncoder) {
            audioEncoder.setMonitor(enabled);
        }
    }

    //暂停编码
    public void pauseEncoding() {
        // The audio side only sets its pause flag, so its capture thread sleeps until resumed.
        this.cameraEncoder.pauseEncoding();
        this.audioEncoder.pauseRecording();
    }

    public void setTempo(float tempo) {
        if (null != audioEncoder) {
            audioEncoder.setTempo(tempo);
        }
    }

    public void setPreviewMirror(boolean mirror) {
        if (null != cameraEncoder) {
            cameraEncoder.setPreviewMirror(mirror);
        }
    }

    //恢复编码
    public void resumeEncoding() {
        this.cameraEncoder.resumeEncoding();
        this.audioEncoder.resumeRecording();
    }

    public void setPitchSemiTones(float pitchSemiTones) {
        if (null != audioEncoder) {
            audioEncoder.setPitchSemiTones(pitchSemiTones);
        }
    }

    public void setEffectEnabled(boolean enabled) {
        if(null != audioEncoder) {
            audioEncoder.setEffectEnabled(enabled);
        }
    }

    public void setSpeed(float speed) {
        if (null != audioEncoder) {
            audioEncoder.setSpeed(speed);
        }
    }

    public boolean isPreviewing() {
        return cameraEncoder.isPreviewing();
    }

    /**
     * Each statistic getter returns 0 (null for the URL) when there is no muxer session.
     */
    public int getVideoWidth() {
        if (null != muxerSession) {
            return muxerSession.getVideoWidth();
        }
        return 0;
    }

    public int getVideoHeight() {
        if (null != muxerSession) {
            return muxerSession.getVideoHeight();
        }
        return 0;
    }

    public int getFrameRate() {
        if (null != muxerSession) {
            return muxerSession.getFrameRate();
        }
        return 0;
    }

    public int getIFrameInterval() {
        if(null != muxerSession) {
            return muxerSession.getIFrameInterval();
        }
        return 0;
    }

    public int getVideoBitrate() {
        if(null != muxerSession) {
            return muxerSession.getVideoBitrate();
        }
        return 0;
    }

    public int getAudioBitrate() {
        if(null != muxerSession) {
            return muxerSession.getAudioBitrate();
        }
        return 0;
    }

    public float getAudioTransferRate() {
        if(null != muxerSession) {
            return muxerSession.getAudioTransferRate();
        }
        return 0;
    }

    public long getSentBytes() {
        if(null != muxerSession) {
            return muxerSession.getSentBytes();
        }
        return 0;
    }

    public int getDroppedFrames() {
        if(null != muxerSession) {
            return muxerSession.getDroppedFrames();
        }
        return 0;
    }

    public long getTotalBytes() {
        if(null != muxerSession) {
            return muxerSession.getTotalBytes();
        }
        return 0;
    }

    public String getServerUrl() {
        if(null != muxerSession) {
            return muxerSession.getServerUrl();
        }
        return null;
    }

    public CameraHandle getCameraEncoder() {
        return cameraEncoder;
    }

    /**
     * The first frame only sets things up: it installs the filter pair, sizes the encoder and the
     * preview's extra filter, and turns on previewing. That frame is not fed to the encoder. Later
     * frames are fed only while the preview still holds its extra filter. Every frame buffer goes
     * back to the player, which must be a KSYMediaPlayer for the cast to work.
     */
    @Override
    public void onVideoRawDataAvailable(IMediaPlayer mp, byte[] raw, int size, int width, int height, int format) {
        if (!rawDataStarted) {
            cameraEncoder.setExternalFilterEnabled(true);
            filterChain.setEnabled(true);
            filterActive = true;
            mirrored = CameraSharedData.isFrontCamera && !config.isFrontCameraMirror();
            if (beautyLevel > 0) {
                baseFilter = new FilterChainGroup(false, beautyLevel, beautyParamN, beautyParamO, beautyParamP, beautyParamQ);
                attachFilter(baseFilter, 0);
                currentFilter = new FilterChainGroup(mirrored, beautyLevel, beautyParamN, beautyParamO, beautyParamP, beautyParamQ);
            } else {
                baseFilter = new ExternalTextureFilter(false, beautyParamN, beautyParamO, beautyParamP, beautyParamQ);
                attachFilter(baseFilter, 0);
                currentFilter = new ExternalTextureFilter(mirrored, beautyParamN, beautyParamO, beautyParamP, beautyParamQ);
            }
            attachFilter(currentFilter, 1);
            cameraEncoder.setFilter(currentFilter);

            videoWidth = width;
            videoHeight = height;
            cameraEncoder.setVideoSize(videoWidth, videoHeight);
            cameraEncoder.getPreviewRenderer().initSizeFilter(videoWidth, videoHeight);
            cameraEncoder.getPreviewRenderer().setPreviewing(true);
            rawDataStarted = true;
        } else if(cameraEncoder.getPreviewRenderer().getExtraFilter() != null) {
            cameraEncoder.getPreviewRenderer().getExtraFilter().setFrameData(raw, format);
            cameraEncoder.feedRawFrame(raw, size);
        }
        ((KSYMediaPlayer) mp).addVideoRawBuffer(raw);
    }

    public int getAudioChannels() {
        if (null != muxerSession) {
            return muxerSession.getAudioChannels();
        }
        return 0;
    }

    public int getSampleRate() {
        if (null != muxerSession) {
            return muxerSession.getSampleRate();
        }
        return 0;
    }

    public void startPreview() {
        if (null != cameraEncoder) {
            cameraEncoder.startPreview();
            // Starting the preview drops the mirrored watermark overlay.
            cameraEncoder.getPreviewRenderer().releaseWatermark();
        }
    }

    public void stopPreview() {
        // Performs the same teardown as pauseStreaming, but the level is handed to filterChain
        // before currentFilter is removed from the encoder.
        filterActive = false;
        cameraEncoder.setExternalFilterEnabled(false);
        filterChain.setEnabled(false);
        setBeautyLevel(beautyLevel);
        if (null != currentFilter) {
            cameraEncoder.removeFilter(currentFilter);
        }
        rawDataStarted = false;
        if (null != cameraEncoder) {
            cameraEncoder.stopPreview();
        }
    }
}
