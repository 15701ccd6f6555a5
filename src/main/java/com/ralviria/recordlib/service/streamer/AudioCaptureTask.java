/*
 * Runs on the streamer's audio handler thread as a posted Runnable: it opens a microphone recorder
 * with the streamer's sample rate, channel, format and buffer size, then loops reading PCM buffers
 * until audioStopRequested is set. While the streamer is running, each buffer is gain-scaled and
 * then passed through the raw-data listener, the pitch/tempo effect, reverb, the background-music
 * and picture-in-picture mixers and local playback. The result is queued in audioFrameQueue with a
 * timestamp relative to startTime, and one encode message goes to the audio send handler, which
 * polls that queue. The task keeps no state of its own; it reads and writes RecordStreamer fields
 * that the streamer's setters also change.
 */
package com.ralviria.recordlib.service.streamer;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.ralviria.recordlib.service.proxy.KSYAudioRecorder;
import com.ralviria.recordlib.service.stats.StreamStatusEventHandler;
import com.ralviria.recordlib.service.util.audio.AudioEffect;
import com.ralviria.recordlib.service.util.audio.ReverbUtils;

class AudioCaptureTask implements Runnable {

    /**
     * The streamer whose fields hold both the capture configuration and the runtime flags this
     * task reads on every pass.
     */
    final RecordStreamer streamer;

    AudioCaptureTask(RecordStreamer streamer) {
        this.streamer = streamer;
    }

    @Override
    public void run() {
        try {
            // Cleared before the running check, so it also resets the flag that a loop already in
            // progress is polling.
            streamer.audioStopRequested = false;
            // Only one capture loop runs at a time; a second task posted while audioRunning is
            // true returns without opening another recorder.
            if (streamer.audioRunning) {
                return;
            }
            // If the recorder fails to initialize, it is released and audioRunning is cleared
            // before the early return, so later capture tasks can try again.
            streamer.audioRunning = true;
            streamer.audioRecorder = new KSYAudioRecorder(MediaRecorder.AudioSource.MIC, streamer.sampleRate, streamer.channelConfig, streamer.audioFormat, streamer.audioBufferSize);
            if (streamer.audioRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
                StreamStatusEventHandler.getInstance().emitEvent(RecorderConstants.KSYVIDEO_AUDIO_START_FAILED, 0, 0, null);
                Log.e(RecordStreamer.TAG, "init audio record fail");
                streamer.releaseAudioRecord();
                streamer.audioRunning = false;
                return;
            }

            streamer.audioRecorder.startRecording();
            // The loop is entered only if the recorder reports that it is recording after
            // startRecording; otherwise the else branch logs and the task ends with audioRunning
            // cleared.
            if (streamer.audioRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                //continue process buffer
                while (!streamer.audioStopRequested) {
                    // A new array is allocated on each pass, and that array, or whatever the
                    // listeners return in its place, is what gets passed to offerFrame.
                    short[] buffer = new short[streamer.audioBufferSize];
                    try {
                        // len is the count reported by the recorder; any value not above zero
                        // skips all the processing under the len > 0 check below.
                        final int len = streamer.audioRecorder.read(buffer, 0, buffer.length);
                        // Taken after read returns, in milliseconds since startTime;
                        // startStreaming sets startTime just before running becomes true, so
                        // queued audio shares the time base used for video frames.
                        final long timestamp = System.currentTimeMillis() - streamer.startTime;
                        //apply audio gain
                        if (streamer.audioGain != 1) {
                            // Only the first len samples hold data from this read, so only they
                            // are scaled; a negative len makes this loop run zero times.
                            for (int m = 0; m < len; m++) {
                                double v = buffer[m] * streamer.audioGain;
                                // The product is clamped to the short range before the cast so
                                // loud samples saturate instead of wrapping: a sample of 20000
                                // with gain 2.0 gives 40000, which becomes 32767.
                                buffer[m] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
                            }
                        }

                        if (len > 0) {
                            //notify external listener
                            if (streamer.running) {
                                // resultBuf may be replaced at each stage below; each stage gets
                                // the previous stage's array together with the original len, and
                                // the final array is what is played and queued.
                                short[] resultBuf = buffer;
                                if (streamer.audioRawDataListener != null) {
                                    resultBuf = streamer.audioRawDataListener.OnAudioRawData(resultBuf, len);
                                }
                                if (streamer.effectEnabled) {
                                    // The effect object is built lazily on the first buffer after
                                    // effects are enabled, using the pitch, speed and tempo held
                                    // at that moment; changing those fields later has no effect
                                    // here until stopStreaming clears effectCreated and a new
                                    // instance is built.
                                    if (!streamer.effectCreated) {
                                        streamer.audioEffect = new AudioEffect(streamer.audioChannels, streamer.sampleRate);
                                        streamer.audioEffect.create();
                                        streamer.audioEffect.setPitchSemiTones(streamer.pitchSemiTones);
                                        streamer.audioEffect.setSpeed(streamer.speed);
                                        streamer.audioEffect.setTempo(streamer.tempo);
                                        streamer.effectCreated = true;
                                    }
                                    if (streamer.audioEffect != null) {
                                        // Both calls use half the array length as their count,
                                        // based on the whole array rather than len, and the
                                        // processed samples are written back into the same array.
                                        streamer.audioEffect.putData(resultBuf, resultBuf.length / 2);
                                        streamer.audioEffect.getData(resultBuf, resultBuf.length / 2);
                                    }
                                }
                                if (streamer.reverbEnabled) {
                                    // A reverb instance is created on each buffer and deleted at
                                    // the end of it, so setLevel is applied to each new instance.
                                    streamer.reverbHandle = ReverbUtils.create(streamer.sampleRate);
                                    ReverbUtils.setLevel(streamer.reverbHandle, streamer.reverbLevel);
                                    // A level of 0 leaves the buffer untouched, though an instance
                                    // is still created above and deleted after the frame is
                                    // queued.
                                    if (streamer.reverbLevel > 0)
                                        resultBuf = ReverbUtils.process(streamer.reverbHandle, resultBuf, len);
                                }
                                //extensions
                                if (streamer.bgmMixerListener != null) {
                                    resultBuf = streamer.bgmMixerListener.onBgmMixer(resultBuf, len);
                                }
                                if (streamer.pipMixerListener != null) {
                                    resultBuf = streamer.pipMixerListener.onPipMixer(resultBuf, len);
                                }
                                //playback
                                if (streamer.playbackEnabled && !streamer.muteAudio) {
                                    // Muting only suppresses local playback here; the muted buffer
                                    // is still queued and sent, and muting of the stream itself is
                                    // set on the engine with setMuteAudio.
                                    streamer.pcmPlayer.play(resultBuf);
                                }
                                // The frame is queued before the encode message is sent, so when
                                // AudioSendHandler handles that message the frame is normally
                                // already waiting; one message is sent for each frame queued.
                                streamer.audioFrameQueue.offerFrame(resultBuf, len, timestamp);

                                //notify encoder
                                streamer.audioEncodeHandler.obtainMessage(AudioSendHandler.MSG_AUDIO_ENCODE).sendToTarget();

                                if (streamer.reverbEnabled)
                                    ReverbUtils.delete(streamer.reverbHandle);
                            }
                        }
                    } catch (Exception e) {
                        // A failed read or processing step drops only this buffer; the loop goes
                        // on until audioStopRequested is set.
                        Log.e(RecordStreamer.TAG, "------------Audio Record read failed ");
                    }
                }

            } else {
                Log.e(RecordStreamer.TAG, "set callback fail");
            }
            // Reached when the loop ends or recording did not start; if an exception reaches the
            // outer catches instead, audioRunning keeps the value it had.
            streamer.audioRunning = false;
        } catch (IllegalStateException e) {
            Log.e(RecordStreamer.TAG, "illegal state", e);
        } catch (Exception e) {
            Log.e(RecordStreamer.TAG, "unknown exception", e);
        }
    }
}
