/*
 * Coordinates three worker threads through shared fields: streamer_audio_thread runs
 * AudioCaptureTask, audio_encode_thread runs AudioSendHandler to send queued PCM, and
 * encode_thread runs VideoEncodeHandler to send queued camera frames. The constructor calls
 * initialize, which starts the audio thread, builds both frame queues and fixes the microphone
 * format. startStreaming then posts capture, computes the target size and stream rotation,
 * restarts the encode threads and builds and starts the native FFStreamer, and only then sets
 * running so that capture and preview callbacks begin queuing. stopStreaming clears running and
 * posts MSG_VIDEO_STOP, and the video handler then tears down the engine and threads. Most setters
 * store a value and forward it to the engine if one exists, and startStreamerEngine reapplies
 * stored settings to each new engine.
 */
package com.ralviria.recordlib.service.streamer;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.hardware.ksyfilter.VaryingFilterDrawer;
import com.ralviria.recordlib.service.proxy.KSYAudioRecorder;
import com.ralviria.recordlib.service.stats.device.DeviceInfoUtils;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;
import com.ralviria.recordlib.service.util.audio.AudioEffect;
import com.ralviria.recordlib.service.util.audio.OnAudioRawDataListener;
import com.ralviria.recordlib.service.util.audio.OnBgmMixerListener;
import com.ralviria.recordlib.service.util.audio.OnPipMixerListener;
import com.ralviria.recordlib.service.util.audio.PcmPlayer;

/**
 * RecordStreamer captures camera preview frames and microphone audio,
 * applies optional audio effects, and feeds the processed streams into FFStreamer.
 */
public class RecordStreamer extends VaryingFilterDrawer implements Camera.PreviewCallback {

    static final String TAG = RecordStreamer.class.getSimpleName();
    /**
     * Null until startStreamerEngine succeeds, and null again after a failed start or
     * MSG_VIDEO_STOP; each getter that reads from it returns 0 or null when it is absent.
     */
    public FFStreamer ffStreamer;
    Handler encodeHandler;
    HandlerThread encodeThread;
    Handler audioEncodeHandler;
    HandlerThread audioEncodeThread;
    private KSYStreamerConfig config;
    private CameraSharedData cameraData;
    /**
     * FFstreamer status
     */
    public volatile boolean stopped;
    public String url;
    VideoFrameQueue videoFrameQueue;
    Handler audioHandler;
    HandlerThread audioThread;
    KSYAudioRecorder audioRecorder;
    /**
     * Minimum buffer size from AudioRecord.getMinBufferSize, in bytes; the capture task uses the
     * same number as the recorder buffer size and as the length of each short array it reads.
     */
    int audioBufferSize;
    AudioFrameQueue audioFrameQueue;
    /**
     * Wall-clock milliseconds at which streaming started; audio and video timestamps are both
     * computed as the current time minus this value.
     */
    long startTime;
    int sampleRate;
    int channelConfig;
    int audioFormat;
    int audioChannels;
    private OnPreviewFrameListener previewFrameListener = null;
    OnAudioRawDataListener audioRawDataListener;
    /**
     * Polled by the capture loop on every pass; set by stopAudioRecording and releaseAudioRecord,
     * and cleared at the start of each capture task.
     */
    volatile boolean audioStopRequested = false;
    OnBgmMixerListener bgmMixerListener;
    OnPipMixerListener pipMixerListener;
    /**
     * Set while a capture loop is active so that a second posted task returns at once instead of
     * opening another recorder.
     */
    volatile boolean audioRunning = false;
    private Object ownerReference;
    private volatile boolean releasing = false;
    /**
     * Rotation in degrees given to each queued video frame and to the engine; it also decides
     * whether the output width and height are swapped.
     */
    private int streamRotation = 0;
    private int deviceRotation = 0;
    private int previewWidth;
    private int previewHeight;
    private boolean nativeLogEnabled = false;
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * Frames rejected locally because the one-slot video queue was still full; reset by
     * startStreaming and added to the engine's count in getTotalDroppedFrames.
     */
    private int droppedFrames = 0;
    private Bitmap watermarkLogo;
    private float logoWidth;
    private float logoHeight;
    private float logoX;
    private float logoY;
    private float logoAlpha;
    private boolean frontCamera;
    /**
     * Handle returned by ReverbUtils.create for the buffer currently being processed; 0 until
     * reverb first runs.
     */
    long reverbHandle = 0L;
    int reverbLevel = 0;
    AudioEffect audioEffect;
    float tempo;
    float pitchSemiTones;
    float speed;
    private boolean beautyEnabled = false;
    boolean reverbEnabled = false;
    boolean effectEnabled = false;
    /**
     * default stats log interval value
     */
    private int logInterval = 9999;
    /**
     * is audio mute, default false
     */
    boolean muteAudio = false;
    /**
     * Multiplier applied to every captured sample; a value of exactly 1 skips the scaling loop.
     */
    float audioGain = 1;
    //pcm player
    PcmPlayer pcmPlayer;

    boolean playbackEnabled = false;


    /**
     * True from the end of startStreaming until stopStreaming; while it is false, captured audio
     * and preview frames are not queued, although the preview listener still receives every frame.
     */
    volatile boolean running = false;

    /**
     * initialize must run here before any start call, because startStreaming and onPreviewFrame
     * use the queues and the audio handler it creates.
     */
    public RecordStreamer(CameraSharedData cameraData, KSYStreamerConfig config) {
        super();
        this.cameraData = cameraData;
        this.config = config;
        initialize();
        //restore user config at runtime
        frontCamera = config.getDefaultFront();
    }

    /**
     * Each streaming session gets a new looper; quitting the old thread discards any messages
     * still pending on it.
     */
    private void startAudioEncodeThread() {
        if (audioEncodeThread != null) {
            audioEncodeThread.quit();
        }
        audioEncodeThread = new HandlerThread("audio_encode_thread");
        audioEncodeThread.start();
        audioEncodeHandler = new AudioSendHandler(RecordStreamer.this, audioEncodeThread.getLooper());
    }

    /**
     * Same pattern as the audio encode thread; onPreviewFrame posts encode messages only while
     * encodeThread is not null.
     */
    private void startVideoEncodeThread() {
        if (encodeThread != null) {
            encodeThread.quit();
            encodeThread = null;
        }

        encodeThread = new HandlerThread("encode_thread");
        encodeThread.start();
        encodeHandler = new VideoEncodeHandler(RecordStreamer.this, encodeThread.getLooper());
    }

    /**
     * The presets give portrait sizes, such as 720x1280 for 720P; an unknown resolution falls back
     * to the target size computed in startStreaming.
     */
    private void startStreamerEngine() {
        url = config.getUrl();

        switch (config.getVideoResolution()) {
            case RecorderConstants.VIDEO_RESOLUTION_360P:
                videoWidth = 360;
                videoHeight = 640;
                break;
            case RecorderConstants.VIDEO_RESOLUTION_480P:
                videoWidth = 480;
                videoHeight = 856;
                break;
            case RecorderConstants.VIDEO_RESOLUTION_540P:
                videoWidth = 540;
                videoHeight = 960;
                break;
            case RecorderConstants.VIDEO_RESOLUTION_720P:
                videoWidth = 720;
                videoHeight = 1280;
                break;
            default:
                videoWidth = CameraSharedData.targetWidth;
                videoHeight = CameraSharedData.targetHeight;
                break;
        }
        // At a rotation of 0 or 180 the sizes are swapped, so the 720P preset at rotation 0
        // streams at 1280x720, while at 90 or 270 it stays 720x1280.
        if (streamRotation % 180 == 0) {
            int tmp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = tmp;
        }
        // A failure to load the native library surfaces as ExceptionInInitializerError or, at the
        // first native call, UnsatisfiedLinkError; the streamer is then left null and every getter
        // falls back to 0 or null.
        try {
            ffStreamer = new FFStreamer(url, videoWidth, videoHeight, previewWidth, previewHeight, config.getAudioChannels(), DeviceInfoUtils.getLastToken());
        } catch (LinkageError error) {
            ffStreamer = null;
            Log.e(TAG, "init recorder fails, load ffmpeg library exception", error);
        }
        if (ffStreamer == null) {
            return;
        }
        // This goes through the public setter, which only forwards to the engine, so it must come
        // after the null check above.
        setAutoAdjustBitrate(config.isAutoAdjustBitrate());
        //notice order
        /**
         * set native log flag
         */
        ffStreamer.setNativeLog(nativeLogEnabled);
        ffStreamer.setFrameRate(config.getFrameRate());
        ffStreamer.setIFrameInterval(config.getIFrameInterval());
        ffStreamer.setLogInterval(logInterval);
        // The config values are multiplied by 1000 before they are passed on; a configured 800
        // becomes 800000.
        ffStreamer.setInitVideoBitrate(1000 * config.getInitAverageVideoBitrate());
        ffStreamer.setMinVideoBitrate(1000 * config.getMinAverageVideoBitrate());
        ffStreamer.setMaxVideoBitrate(1000 * config.getMaxAverageVideoBitrate());
        ffStreamer.setAudioBitrate(1000 * config.getAudioBitrate());
        // codec id for H.265 or H.264
        ffStreamer.setVideoCodec(config.isEncodeWith265() ? 1211250229 : 28);
        ffStreamer.setAudioChannels(config.getAudioChannels());
        // audio codec id
        ffStreamer.setAudioCodec(86018);
        // Passes the fixed capture rate from initAudioConfig together with the rate from config;
        // capture itself always records at sampleRate.
        ffStreamer.setSampleRate(sampleRate, config.getSampleAudioRateInHz());
        ffStreamer.setWeakReference(ownerReference);
        ffStreamer.setOrientation(streamRotation);
        ffStreamer.setIsFrontCamera(frontCamera);
        ffStreamer.setIsBeauty(beautyEnabled);
        ffStreamer.setMuteAudio(muteAudio);
        ffStreamer.setFrontCameraMirror(config.isFrontCameraMirror());
        ffStreamer.setIsSlightBeauty(config.isSlightBeauty());
        // A logo stored before the engine existed is applied now, once the video size and the
        // engine are both available.
        if (watermarkLogo != null) {
            updateWatermarkLogo();
        }
        try {
            // If start fails, the engine is released and set to null, so the encode handlers skip
            // sending and MSG_VIDEO_STOP finds nothing to stop.
            ffStreamer.start();
        } catch (StreamerException e) {
            ffStreamer.release();
            ffStreamer = null;
            Log.e(TAG, "push fails, ffmpeg recorder start exception", e);
        }
        stopped = false;
    }

    private void updateWatermarkLogo() {
        if (watermarkLogo == null) {
            ffStreamer.setWmiLogo(null, 0, 0, 0, 0, 0);
            return;
        }
        // Fractions of the video size become pixel values and alpha goes from 0–1 to 0–255: on a
        // 720x1280 stream, logoX 0.1 and logoWidth 0.25 give x 72 and w 180, and alpha 0.5 gives
        // 128.
        int alpha = (int) (logoAlpha * 255 + 0.5f);
        int x = (int) (logoX * videoWidth);
        int y = (int) (logoY * videoHeight);
        int w = (int) (logoWidth * videoWidth);
        int h = (int) (logoHeight * videoHeight);
        // Both sizes are rounded down to even numbers, so 181 becomes 180; a size that rounds to 0
        // makes createScaledBitmap throw.
        w = w / 2 * 2;
        h = h / 2 * 2;

        Log.d(TAG, "setWaterMarkLogo " + x + "," + y + " " + w + "x" + h + " " + alpha);

        // The scaled copy's pixels are read row by row with stride w into ARGB ints, and the copy
        // is recycled after the engine receives the array.
        Bitmap bmpScale = Bitmap.createScaledBitmap(watermarkLogo, w, h, true);
        int[] data = new int[w * h];
        bmpScale.getPixels(data, 0, w, 0, 0, w, h);
        ffStreamer.setWmiLogo(data, x, y, w, h, alpha);
        bmpScale.recycle();
    }

    /**
     * The posted task returns at once if a capture loop is already running, so repeated calls do
     * not open a second recorder.
     */
    private void startAudioRecord() {
        audioHandler.post(new AudioCaptureTask(RecordStreamer.this));
    }

    /**
     * Fixes capture to mono 16-bit PCM at 44100 Hz and returns false only when getMinBufferSize
     * rejects that combination, which leaves audioBufferSize unchanged.
     */
    private boolean initAudioConfig() {
        channelConfig = AudioFormat.CHANNEL_IN_MONO;
        audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        sampleRate = 44100;
        //create AudioRecord
        int bufSize = AudioRecord.getMinBufferSize(sampleRate,
                channelConfig, audioFormat);
        //audio fmt not supported
        if (bufSize == AudioRecord.ERROR_BAD_VALUE || bufSize == AudioRecord.ERROR) {
            return false;
        }
        audioBufferSize = bufSize;
        // With the fixed mono setting this is 1; the capture task uses it as the channel count
        // when it builds the audio effect.
        audioChannels = channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
        return true;
    }


    /**
     * Read by the capture loop on every buffer, so a change applies from the next read.
     */
    public void setAudioGain(float audioGain) {
        this.audioGain = audioGain;
    }

    public void setLogInterval(int interval) {
        this.logInterval = interval;
        if (ffStreamer != null) {
            ffStreamer.setLogInterval(interval);
        }
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    /**
     * Unlike the logo, the time watermark is not stored, so it only takes effect while an engine
     * exists and after startStreamerEngine has set the video size; otherwise the call is ignored.
     */
    public void setTimeWatermark(Bitmap bitmap, float x, float y, float w, float alpha) {
        if (ffStreamer == null)
            return;
        if (bitmap == null) {
            ffStreamer.setWmiTime(null, 0, 0, 0, 0, 0);
            return;
        }
        if (videoWidth == 0 || videoHeight == 0)
            return;
        int width = (int) (videoWidth * w);
        // The height keeps the bitmap's aspect ratio: a video width of 720, w 0.5 and a 200x50
        // bitmap give 360x90, both already even.
        int height = (int) (width * 1.0f / bitmap.getWidth() * bitmap.getHeight());
        width = width / 2 * 2;
        height = height / 2 * 2;
        Bitmap bmpScale = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] data = new int[width * height];
        bmpScale.getPixels(data, 0, width, 0, 0, width, height);
        ffStreamer.setWmiTime(data, (int) (x * videoWidth), (int) (y * videoHeight), width, height, (int) (alpha * 255 + 0.5f));
        bmpScale.recycle();
    }

    /**
     * setWaterMarkLogo
     * <p>
     * note:
     * logoX,logoY,logoW,logoH[0.0,1.0]
     *
     * @param bitmap watermark logo, scaled to the given size of the video
     * @param logoX  coordinates
     * @param logoY  coordinates
     * @param logoW  size
     * @param logoH  size
     * @param alpha  transparent
     */
    public void setWatermarkLogo(Bitmap bitmap, float logoX, float logoY, float logoW, float logoH, float alpha) {
        // The values are stored so that startStreamerEngine can apply them to a later engine; a
        // null bitmap clears the logo on the current engine through updateWatermarkLogo.
        watermarkLogo = bitmap;
        this.logoX = logoX;
        this.logoY = logoY;
        this.logoWidth = logoW;
        this.logoHeight = logoH;
        this.logoAlpha = alpha;
        if (ffStreamer != null) {
            updateWatermarkLogo();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The timestamp is taken when the frame arrives, relative to startTime, matching the time
        // base of the audio frames.
        final long frameTimestamp = System.currentTimeMillis() - startTime;
        //notify external listener
        if (previewFrameListener != null) {
            previewFrameListener.onPreviewFrame(data, CameraSharedData.previewWidth, CameraSharedData.previewHeight, running);
        }
        if (!running) {
            return;
        }

        // The preview data, the shared preview size and the current streamRotation are handed to
        // the frame, so a rotation change applies from the next frame.
        VideoFrame frame = new VideoFrame();
        // 26: pixel format id of the preview data
        frame.copyImage(data, frameTimestamp, CameraSharedData.previewWidth, CameraSharedData.previewHeight, 26, streamRotation);
        // The queue holds one frame and offerFrame waits up to 10 ms; if the encoder has not taken
        // the previous frame by then, this one is counted as dropped and its native memory is
        // freed here, because the queue never took it.
        if (!videoFrameQueue.offerFrame(frame)) {
            droppedFrames++;
            frame.releaseNativeAllocation();
            return;
        }
        // One encode message is posted for each queued frame; encodeThread is null only before the
        // first start and after MSG_VIDEO_STOP.
        if (encodeThread != null) {
            encodeHandler.obtainMessage(VideoEncodeHandler.MSG_VIDEO_ENCODE).sendToTarget();
        }
    }

    public void setPreviewFrameListener(OnPreviewFrameListener listener) {
        previewFrameListener = listener;
    }

    public void setAudioRawDataListener(OnAudioRawDataListener listener) {
        audioRawDataListener = listener;
    }

    public void setBgmMixerListener(OnBgmMixerListener listener) {
        bgmMixerListener = listener;
    }

    public void setPipMixerListener(OnPipMixerListener listener) {
        pipMixerListener = listener;
    }


    public void setOwnerReference(Object owner) {
        ownerReference = owner;
    }

    /**
     * Recomputes streamRotation from the camera's preview degrees: front in landscape adds 180, so
     * 270 becomes 90; front in portrait with deviceRotation 0 uses previewDegrees as it is and
     * otherwise keeps the old rotation. Queued frames use the new rotation at once, but the engine
     * receives it through setOrientation only when the next engine starts, while the front flag is
     * pushed immediately.
     */
    public void setFrontCameraOrientation(boolean orientation) {
        boolean isFrontCamera = orientation;
        if (orientation) {
            if (config.getDefaultLandscape()) {
                streamRotation = (CameraSharedData.previewDegrees + 180) % 360;
            } else {
                if (deviceRotation == 0) {
                    streamRotation = CameraSharedData.previewDegrees;
                }
            }
        } else {
            if (config.getDefaultLandscape()) {
                streamRotation = CameraSharedData.previewDegrees;
            } else {
                if (deviceRotation == 0) {
                    streamRotation = CameraSharedData.previewDegrees;
                } else {
                    streamRotation = (CameraSharedData.previewDegrees + deviceRotation) % 360;
                }
            }
        }
        frontCamera = isFrontCamera;
        if (ffStreamer != null) {
            ffStreamer.setIsFrontCamera(isFrontCamera);
        }
    }

    /**
     * Quits any previous audio thread, builds a new one and fresh queues, and resets startTime; it
     * returns the result of initAudioConfig, so false means the fixed audio format is not
     * supported.
     */
    public boolean initialize() {
        if (audioThread != null)
            audioThread.quit();

        audioThread = new HandlerThread("streamer_audio_thread");
        audioThread.start();
        audioHandler = new Handler(audioThread.getLooper(), new PollOrderCallback(RecordStreamer.this));
        videoFrameQueue = new VideoFrameQueue();
        audioFrameQueue = new AudioFrameQueue();
        startTime = 0;
        pcmPlayer = new PcmPlayer();

        return initAudioConfig();
    }


    public long getEncodedFrameCount() {
        if (ffStreamer != null) {
            return ffStreamer.getEncodedFrames();
        } else {
            return 0;
        }
    }

    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    public void setReverbLevel(int level) {
        this.reverbLevel = level;
    }

    /**
     * Not stored: a call made before the engine exists is lost, but startStreamerEngine applies
     * the config's value to each new engine.
     */
    public void setAutoAdjustBitrate(boolean isAutoAdjust) {
        if (ffStreamer != null) {
            ffStreamer.setAutoAdjustBitrate(isAutoAdjust);
        }
    }

    public String getRtmpHostIp() {
        if (ffStreamer != null) {
            return ffStreamer.getRtmpHostIP();
        } else {
            return null;
        }
    }

    public void setPitchSemiTones(float pitchSemiTones) {
        this.pitchSemiTones = pitchSemiTones;
    }

    public void setNativeLogEnabled(boolean enabled) {
        this.nativeLogEnabled = enabled;
    }

    /**
     * Starts microphone capture only; while running is false, the task reads and gain-scales
     * buffers but neither queues nor sends them.
     */
    public void startRecording() {
        startAudioRecord();
    }

    public void setBeautyEnabled(boolean enabled) {
        beautyEnabled = enabled;
        if (ffStreamer != null) {
            ffStreamer.setIsBeauty(beautyEnabled);
        }
    }

    public void setSpeed(float speedRate) {
        this.speed = speedRate;
    }

    /**
     * releaseAudioRecord already sets the stop flag when a recorder existed; setting it here also
     * stops a capture loop whose recorder is already gone.
     */
    public void stopAudioRecording() {
        releaseAudioRecord();
        audioStopRequested = true;
    }

    public void setMuteAudio(boolean isMute) {
        this.muteAudio = isMute;
        if (ffStreamer != null) {
            ffStreamer.setMuteAudio(muteAudio);
        }
    }

    /**
     * Synchronized so that releases from the capture task, stopStreaming and the video stop
     * handler do not interleave; stop and release each swallow IllegalStateException, so a
     * recorder that never started still reaches the null assignment.
     */
    public synchronized void releaseAudioRecord() {
        if (releasing) {
            return;
        }
        releasing = true;
        if (audioRecorder != null) {
            try {
                audioRecorder.stop();
            } catch (IllegalStateException e) {

            }
            try {
                audioRecorder.release();
            } catch (IllegalStateException e) {

            }
            audioRecorder.setRecordPositionUpdateListener(null);
            audioRecorder = null;
            // The capture loop sees the flag on its next pass; a read in between fails on the null
            // recorder and is caught inside the loop.
            audioStopRequested = true;
        } else {
            Log.v(TAG, "audio record has been released");
        }
        releasing = false;
    }

    public void setPlaybackEnabled(boolean playbackEnabled) {
        this.playbackEnabled = playbackEnabled;
    }

    /**
     * The order matters: capture is posted first but queues nothing until running is set at the
     * end, after the queues are cleared, the encode threads are restarted and the engine is built.
     */
    public void startStreaming() {
        if (running) {
            return;
        }

        //open microphone record
        startAudioRecord();

        // Landscape is treated as a device rotation of 270 and portrait as 0.
        if (config.getDefaultLandscape()) {
            deviceRotation = 270;
        } else {
            deviceRotation = 0;
        }
        //adjust target size
        if (CameraSharedData.previewWidth > 0) {
            // At a device rotation of 0 or 180 the preview size is swapped into a portrait target,
            // so a 1280x720 preview gives 720x1280; in landscape it stays 1280x720.
            if (deviceRotation % 180 == 0) {
                CameraSharedData.targetWidth = CameraSharedData.previewHeight;
                CameraSharedData.targetHeight = CameraSharedData.previewWidth;
            } else {
                CameraSharedData.targetWidth = CameraSharedData.previewWidth;
                CameraSharedData.targetHeight = CameraSharedData.previewHeight;
            }
        }

        // Worked with previewDegrees 90: front in portrait gives 90, front in landscape gives
        // (90+270+270)%360 = 270, and back in landscape gives (90+270+90)%360 = 90.
        if (frontCamera) {
            if (deviceRotation == 0) {
                streamRotation = CameraSharedData.previewDegrees;
            } else {
                if (config.getDefaultLandscape()) {
                    streamRotation = (CameraSharedData.previewDegrees + deviceRotation + 270) % 360;
                } else {
                    streamRotation = (CameraSharedData.previewDegrees + deviceRotation + 180) % 360;
                }
            }
        } else {
            if (deviceRotation == 0) {
                streamRotation = CameraSharedData.previewDegrees;
            } else {
                if (config.getDefaultLandscape()) {
                    streamRotation = (CameraSharedData.previewDegrees + deviceRotation + 90) % 360;
                } else {
                    streamRotation = (CameraSharedData.previewDegrees + deviceRotation) % 360;
                }
            }
        }
        // clear frame queue
        videoFrameQueue.clearFrames();
        audioFrameQueue.clearFrames();
        //start audio encode thread
        startAudioEncodeThread();
        startVideoEncodeThread();
        startStreamerEngine();
        // startTime is set after the engine has started, so the first queued frames get timestamps
        // near 0; audio read before this point is not queued because running is still false.
        startTime = System.currentTimeMillis();
        droppedFrames = 0;
        running = true;
    }

    /**
     * Not stored; each new engine takes config.isSlightBeauty() instead.
     */
    public void setSlightBeauty(boolean enabled) {
        if (ffStreamer != null)
            ffStreamer.setIsSlightBeauty(enabled);
    }

    /**
     * running is cleared before MSG_VIDEO_STOP is posted, so no new frames are queued while the
     * video handler tears down the engine and threads. The effect is destroyed and effectCreated
     * cleared so the next effect buffer builds a new instance with the current pitch, speed and
     * tempo. encodeHandler must already exist, so startStreaming must have run first.
     */
    public void stopStreaming() {
        releaseAudioRecord();
        running = false;
        encodeHandler.obtainMessage(VideoEncodeHandler.MSG_VIDEO_STOP).sendToTarget();
        pcmPlayer.stop();
        if (audioEffect != null)
            audioEffect.destroy();
        effectCreated = false;
    }

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    /**
     * Frees the queued frames and the player and quits the audio thread; the engine and the encode
     * threads are stopped through stopStreaming instead.
     */
    public void release() {
        videoFrameQueue.clearFrames();
        audioFrameQueue.clearFrames();
        pcmPlayer.release();
        if (audioThread != null) {
            audioThread.quit();
        }
    }

    public void setReverbEnabled(boolean enabled) {
        reverbEnabled = enabled;
    }

    public int getUploadedKiloBytes() {
        if (ffStreamer != null) {
            return ffStreamer.getUploadedKBytes();
        } else {
            return 0;
        }
    }

    /**
     * Set by the capture task once it has built audioEffect and cleared by stopStreaming.
     */
    boolean effectCreated = false;

    public void setEffectEnabled(boolean enabled) {
        effectEnabled = enabled;
    }

    //statics
    public int getTotalDroppedFrames() {
        // The sum of engine drops and local queue drops, but 0 whenever no engine exists, even if
        // local drops were counted.
        if (ffStreamer != null) {
            return ffStreamer.getDroppedFrameCount() + droppedFrames;
        } else {
            return 0;
        }
    }

    public int getEncoderDroppedFrames() {
        if (ffStreamer != null) {
            return ffStreamer.getDroppedFrameCount();
        } else {
            return 0;
        }
    }

    public int getLocalDroppedFrames() {
        return droppedFrames;
    }

    public int getDnsParseTime() {
        return ffStreamer != null ? ffStreamer.getDnsParseTime() : 0;
    }

    public int getConnectTime() {
        return ffStreamer != null ? ffStreamer.getConnectTime() : 0;
    }

    public float getCurrentBitrate() {
        if (ffStreamer != null)
            return ffStreamer.getCurrentBitrate();
        else
            return 0;
    }

    public int getEstimatedBandwidth() {
        if (ffStreamer != null)
            return ffStreamer.getEstimateBandWidth();
        else
            return 0;
    }


    public long getCurrentUnixTime() {
        if (ffStreamer != null)
            return ffStreamer.getCurrentUnixTime();
        else
            return 0;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int getActualWidth() {
        if (ffStreamer != null)
            return ffStreamer.getActualWidth();
        else
            return 0;
    }

    public int getActualHeight() {
        if (ffStreamer != null)
            return ffStreamer.getActualHeight();
        else
            return 0;
    }


}
