// Stand-in for the KSYun player SDK's KSYMediaPlayer (com.ksyun.media.player; not served by Maven Central).
// It decodes and shows nothing, but goes through the player's states and reports them as the SDK does:
// prepareAsync answers onPrepared on the main thread (or onError when no data source was set), the
// first start reports video rendering start through OnInfoListener, and the duration is
// durationMs (0 unless a test sets it). Playback never advances, so completion is never reported,
// and no audio PCM or raw video frame reaches the live streamer's listeners.
package com.ksyun.media.player;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

public class KSYMediaPlayer implements IMediaPlayer {
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_AUDIO_RENDERING_START = 10002;
    public static final int MEDIA_ERROR_UNKNOWN = 1;

    /** The duration every player reports, for tests to set. */
    public static volatile long durationMs;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean renderingReported;
    private long position;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private int scalingMode;
    private int generation;

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setSurface(Surface surface) {
    }

    public void setVideoScalingMode(int mode) {
        scalingMode = mode;
    }

    public void prepareAsync() {
        final int request = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (request != generation) return;
                if (TextUtils.isEmpty(dataSource)) {
                    if (errorListener != null) errorListener.onError(KSYMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                    return;
                }
                prepared = true;
                if (preparedListener != null) preparedListener.onPrepared(KSYMediaPlayer.this);
            }
        });
    }

    @Override
    public void start() {
        if (!prepared) return;
        playing = true;
        if (!renderingReported) {
            renderingReported = true;
            if (infoListener != null) infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void seekTo(long msec) {
        position = msec;
    }

    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    public float getLeftVolume() {
        return leftVolume;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    /** Back to idle: the data source and the states are dropped, the listeners kept. */
    public void reset() {
        generation++;
        dataSource = null;
        prepared = false;
        playing = false;
        renderingReported = false;
        position = 0;
    }

    public void release() {
        reset();
        preparedListener = null;
        errorListener = null;
        infoListener = null;
    }

    public void setOnAudioPCMAvailableListener(OnAudioPCMListener listener) {
    }

    public void setVideoRawDataListener(OnVideoRawDataListener listener) {
    }

    public void addVideoRawBuffer(byte[] buffer) {
    }

    public void setOption(int category, String name, long value) {
    }

    public interface OnAudioPCMListener {
        void onAudioPCM(float[] pcm);
    }

    public interface OnVideoRawDataListener {
        void onVideoRawDataAvailable(IMediaPlayer mp, byte[] data, int size, int width, int height, int format);
    }

    public interface OnVideoTextureListener {
        void onVideoTextureAvailable(IMediaPlayer mp, SurfaceTexture texture, int textureId);

        void onDummySurfaceCreated();
    }
}
