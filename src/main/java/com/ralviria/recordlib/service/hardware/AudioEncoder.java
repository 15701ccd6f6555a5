/*
 * Captures microphone PCM on its own maximum-priority thread, processes each buffer and queues it
 * into the MediaCodec taken from AudioEncoderCore. Construction starts the thread at once. run()
 * creates and starts the recorder, then blocks on lock until startRecording() sets recording and
 * notifies. While recording, each loop pass drains encoder output and then offers one input
 * buffer; while paused it sleeps in 100 ms steps instead. Setters only write fields, and the
 * capture thread reads them on each buffer. stopRecording() clears recording, so run() queues an
 * end-of-stream buffer, drains the encoder and releases the recorder and encoder core.
 */
package com.ralviria.recordlib.service.hardware;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.util.Log;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.proxy.KSYAudioRecorder;
import com.ralviria.recordlib.service.util.audio.AudioEffect;
import com.ralviria.recordlib.service.util.audio.AudioUtils;
import com.ralviria.recordlib.service.util.audio.OnAudioRawDataListener;
import com.ralviria.recordlib.service.util.audio.OnBgmMixerListener;
import com.ralviria.recordlib.service.util.audio.OnPipMixerListener;
import com.ralviria.recordlib.service.util.audio.PcmPlayer;
import com.ralviria.recordlib.service.util.audio.ReverbUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AudioEncoder implements Runnable {

    /**
     * Monitor for the handshake in run(), which waits on it until recording becomes true;
     * startRecording and stopRecording change state while holding it.
     */
    private final Object lock = new Object();
    /**
     * Minimum AudioRecord buffer size in bytes for the core's rate and channel layout at 16-bit
     * PCM; it is also the byte count requested on each read.
     */
    private int bufferSize;
    private KSYAudioRecorder recorder;
    private AudioEncoderCore encoderCore;
    /**
     * Written by caller threads and polled by the capture loop in run(), hence volatile.
     */
    private volatile boolean recording;
    /**
     * Set when the thread is started and cleared only at the end of run()'s normal exit path;
     * while it is true, startThread starts no second thread.
     */
    private boolean threadRunning;
    /**
     * Tells whether audioEffect has been built on the capture thread; initEncoder and release
     * clear it, so the next effect-enabled buffer builds a new effect.
     */
    private boolean effectInitialized;
    /**
     * Fetched lazily from encoderCore on the first offerAudio call; initEncoder nulls it so that
     * after a reset the new core's codec is used.
     */
    private MediaCodec codec;
    private int inputIndex;
    private int readSize;
    private long presentationTimeUs;
    private long startTime = 0;
    private long baseTime = 0;
    private Thread thread;
    private boolean paused = false;
    private OnAudioRawDataListener rawDataListener;
    private OnBgmMixerListener bgmListener;
    private OnPipMixerListener pipListener;
    /**
     * Native reverb handle that offerAudio creates for each buffer and deletes after queuing that
     * buffer.
     */
    private long reverbHandle = 0;
    private MuxerSession muxerSession;
    private int reverbLevel = 0;
    private boolean reverbEnabled = false;
    private boolean effectEnabled = false;
    private AudioEffect audioEffect;
    private int channels;
    private int sampleRate;
    private boolean muted = false;
    /**
     * Linear gain applied to every captured sample; exactly 1.0 skips the scaling loop.
     */
    private float volume = 1.f;
    private PcmPlayer player;
    private boolean monitor = false;
    /**
     * Speed, tempo and pitch are copied into AudioEffect only when it is created, so a later
     * change takes effect only once the effect is built again.
     */
    private float speed;
    private float tempo;
    private float pitchSemiTones;

    public AudioEncoder(KSYStreamerConfig config, MuxerSession muxer) throws IOException {
        muxerSession = muxer;
        initEncoder(config);
        player = new PcmPlayer();
    }

    /**
     * The configured bitrate is multiplied by 1000 before reaching the core, for example 64
     * becomes 64000. Capture state is reset here so that reset() can reuse this path, and
     * startThread does nothing if the previous thread is still marked as running.
     */
    private void initEncoder(KSYStreamerConfig config) throws IOException {
        encoderCore = new AudioEncoderCore(
                config.getAudioChannels(),
                config.getAudioBitrate() * 1000,
                config.getSampleAudioRateInHz(),
                muxerSession);
        codec = null;
        threadRunning = false;
        recording = false;
        effectInitialized = false;
        channels = config.getAudioChannels();
        sampleRate = config.getSampleAudioRateInHz();
        startThread();
        Log.i("MicrophoneEncoder", "Finished init. encoder : " + encoderCore.encoder);
    }

    private void createRecorder() {

        // Runs on the capture thread from run(), so the recorder is created and owned by that
        // thread.
        bufferSize = AudioRecord.getMinBufferSize(encoderCore.sampleRate, encoderCore.channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        recorder = new KSYAudioRecorder(MediaRecorder.AudioSource.MIC,
                encoderCore.sampleRate, encoderCore.channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

    }

    private void startThread() {
        if (threadRunning) {
            Log.w("MicrophoneEncoder", "Audio thread running when start requested");
            return;
        }
        thread = new Thread(this, "MicrophoneEncoder");
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
        threadRunning = true;
    }

    /**
     * Uses a zero-timeout dequeue, so when the codec has no free input buffer the call returns
     * without reading and the audio waits in the recorder until the next loop pass. Any Throwable
     * is logged and swallowed, so one failing buffer does not end the capture loop.
     */
    private void offerAudio(boolean eos) {
        if (codec == null) {
            codec = encoderCore.getCodec();
        }
        try {
            ByteBuffer[] inputBuffers = codec.getInputBuffers();
            inputIndex = codec.dequeueInputBuffer(0);
            if (inputIndex >= 0) {
                ByteBuffer buffer = inputBuffers[inputIndex];
                buffer.clear();
                readSize = recorder.read(buffer, bufferSize);
                // The timestamp is the wall-clock time after the read, in microseconds, rather
                // than one derived from the sample count.
                presentationTimeUs = (System.nanoTime()) / 1000;
                // Read errors are only logged; a non-positive readSize skips the normal processing
                // branch, so nothing is queued for that pass.
                if (readSize == AudioRecord.ERROR_INVALID_OPERATION)
                    Log.e("MicrophoneEncoder", "Audio read error: invalid operation");
                if (readSize == AudioRecord.ERROR_BAD_VALUE)
                    Log.e("MicrophoneEncoder", "Audio read error: bad value");
                if (eos) {
                    Log.i("MicrophoneEncoder", "EOS received in sendAudioToEncoder");
                    codec.queueInputBuffer(inputIndex, 0, readSize, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    if (readSize > 0) {
                        // The samples are 16-bit, so bytes are halved: a 4096-byte read gives 2048
                        // samples.
                        short[] shortData = AudioUtils.byteToShortArray(buffer, readSize / 2);
                        int length = shortData.length;
                        //在收录之后混音前进行各种音频处理
                        if (volume != 1.f) {
                            for (int i = 0; i < length; i++) {
                                // Scaled samples are clamped to the short range, for example 20000
                                // at volume 2.0 gives 40000, which is stored as 32767.
                                shortData[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, shortData[i] * volume));
                            }
                        }
                        if (null != rawDataListener) {
                            shortData = rawDataListener.OnAudioRawData(shortData, length);
                        }
                        if(effectEnabled) {
                            if(!effectInitialized) {
                                // Built lazily on the capture thread the first time effects are
                                // enabled.
                                audioEffect = new AudioEffect(channels, sampleRate);
                                audioEffect.create();
                                audioEffect.setPitchSemiTones(pitchSemiTones);
                                audioEffect.setSpeed(speed);
                                audioEffect.setTempo(tempo);
                                effectInitialized = true;
                            }
                            if(audioEffect != null) {
                                audioEffect.putData(shortData, shortData.length);
                                audioEffect.getData(shortData, shortData.length);
                            }
                        }
                        if(reverbEnabled) {
                            // The reverb instance is created at a fixed 44100 Hz regardless of
                            // sampleRate.
                            reverbHandle = ReverbUtils.create(44100);
                            // Each buffer gets a new handle, so the level is set on each one.
                            ReverbUtils.setLevel(reverbHandle, reverbLevel);
                            if(reverbLevel > 0) {
                                shortData = ReverbUtils.process(reverbHandle, shortData, length);
                            }
                        }
                        //后期混音
                        if (null != bgmListener) {
                            shortData = bgmListener.onBgmMixer(shortData, length);
                        }
                        if (null != pipListener) {
                            shortData = pipListener.onPipMixer(shortData, length);
                        }
                        //本地监听
                        if ((monitor && !muted)) {
                            player.play(shortData);
                        }

                        // The processed samples overwrite the codec input buffer in place. When
                        // muted, each sample is written as zero, so the stream keeps its timing
                        // and carries silence.
                        buffer.clear();
                        for (short shortDatum : shortData) {
                            if (muted) {
                                shortDatum = 0;
                            }
                            buffer.putShort(shortDatum);
                        }
                        try {
                            // The queued size is still readSize, so only the first readSize/2
                            // samples written back reach the codec, whatever length the listeners
                            // returned.
                            codec.queueInputBuffer(inputIndex, 0, readSize, presentationTimeUs, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (reverbEnabled) {
                            ReverbUtils.delete(reverbHandle);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            Log.e("MicrophoneEncoder", "_offerAudioEncoder exception");
            t.printStackTrace();
        }

    }

    /**
     * Resets pause and timing under the lock and wakes run(), which is blocked in lock.wait()
     * until recording is true.
     */
    public void startRecording() {
        Log.i("MicrophoneEncoder", "startRecording");
        synchronized (lock) {
            paused = false;
            baseTime = 0;
            startTime = 0;
            recording = true;
            lock.notify();
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setReverbLevel(int level) {
        reverbLevel = level;
    }

    public void setReverbEnabled(boolean enabled) {
        reverbEnabled = enabled;
    }

    /**
     * Re-configures the encoder with a new configuration.
     */
    public void reset(KSYStreamerConfig config) throws IOException {
        Log.i("MicrophoneEncoder", "reset");
        // Re-init replaces the encoder core that a stopped thread still releases as it ends, so
        // that thread is waited for first.
        if (threadRunning) {
            Log.e("MicrophoneEncoder", "reset called before stop completed");
            // Interrupting a thread that is still waiting makes run() release the recorder and
            // core before it returns, and join blocks until that finishes. If recording is still
            // true, no join happens and initEncoder's startThread logs and returns because
            // threadRunning is still set.
            if (!recording && null != thread) {
                thread.interrupt();
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        initEncoder(config);
    }

    public void setRawDataListener(OnAudioRawDataListener listener) {
        this.rawDataListener = listener;
    }

    public void setBgmListener(OnBgmMixerListener listener) {
        this.bgmListener = listener;
    }

    public void setPipListener(OnPipMixerListener listener) {
        this.pipListener = listener;
    }

    public void setMuted(boolean mute) {
        muted = mute;
    }

    /**
     * The interrupt wakes run() if it is still waiting for startRecording, and it then releases
     * everything and returns; otherwise clearing recording ends the capture loop, which drains and
     * releases in order.
     */
    public void stopRecording() {
        Log.i("MicrophoneEncoder", "stopRecording");
        synchronized (lock) {
            paused = false;
            if (null != thread) {
                thread.interrupt();
            }
            recording = false;
            player.stop();
        }
    }

    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    public void setMonitor(boolean enabled) {
        monitor = enabled;
    }

    /**
     * Frees only the monitor player and the effect; run() itself releases the recorder and encoder
     * core when it ends.
     */
    public void release() {
        if (null != player) {
            player.release();
            player = null;
        }
        if (null != audioEffect) {
            audioEffect.destroy();
        }
        effectInitialized = false;
    }

    /**
     * Only sets a flag; the loop stops reading and draining and sleeps, while the recorder stays
     * started.
     */
    public void pauseRecording() {

        paused = true;
    }

    public void setPitchSemiTones(float pitchSemiTones) {
        this.pitchSemiTones = pitchSemiTones;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setEffectEnabled(boolean enabled) {
        this.effectEnabled = enabled;
    }

    public void resumeRecording() {
        paused = false;
    }

    @Override
    public void run() {
        createRecorder();
        recorder.startRecording();
        // An interrupt during this wait means stop or reset arrived before recording began, so the
        // thread releases its resources and exits without encoding.
        synchronized (lock) {
            while (!recording) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    recorder.stop();
                    recorder.release();
                    encoderCore.release();
                    Log.i("MicrophoneEncoder", " mEncoderCore.release() complete");
                    return;
                }
            }
        }
        Log.d("MicrophoneEncoder", "Begin Audio transmission to encoder. encoder : " + encoderCore.encoder);
        while (recording) {
            if (!paused) {
                encoderCore.drainEncoder(false);
                offerAudio(false);
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        Log.d("MicrophoneEncoder", "Exiting audio encode loop. Draining Audio Encoder");
        // The end-of-stream buffer is queued while the recorder is still running, so it can carry
        // one last read. The final drain then flushes the codec before the core is released.
        offerAudio(true);
        recorder.stop();
        encoderCore.drainEncoder(true);
        recorder.release();
        encoderCore.release();
        threadRunning = false;
    }

}
