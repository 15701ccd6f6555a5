/*
 * Wraps the platform AudioRecord so that failures in start, read, stop and release are logged,
 * turned into a return value or reported as a status event instead of being thrown. A successful
 * start is followed by a check of the recording state. A state other than recording emits
 * KSYVIDEO_AUDIO_START_FAILED through the shared StreamStatusEventHandler singleton, as does an
 * IllegalStateException thrown by start. restartRecording goes through the same startRecording, so
 * restarts get the same reporting.
 */
package com.ralviria.recordlib.service.proxy;

import android.media.AudioRecord;
import android.util.Log;

import com.ralviria.recordlib.service.stats.StreamStatusEventHandler;
import com.ralviria.recordlib.service.streamer.RecorderConstants;

import java.nio.ByteBuffer;

public class KSYAudioRecorder extends AudioRecord {
    public static final String TAG = "KSYAudioRecorder";

    public KSYAudioRecorder(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        super(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
    }

    /**
     * Emits the start-failed event and returns false whenever the state is not recording;
     * startRecording ignores the boolean, so only direct callers can act on it.
     */
    public boolean checkPermission() {
        // Any state other than RECORDSTATE_RECORDING after start is treated as missing audio
        // permission and reported as error -2003.
        if (getRecordingState() != RECORDSTATE_RECORDING) {
            StreamStatusEventHandler.getInstance().emitEvent(RecorderConstants.KSYVIDEO_AUDIO_START_FAILED, 0, 0, null);
            Log.e(TAG, "-------no audio permission");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int read(ByteBuffer byteBuffer, int sizeInBytes) {
        int bytesRead;
        try {
            // Any exception from the platform read is mapped to -1, so callers see a negative
            // count instead of an exception; a normal read passes the platform result through
            // unchanged.
            bytesRead = super.read(byteBuffer, sizeInBytes);
        } catch (Exception e) {
            bytesRead = -1;
        }
        return bytesRead;
    }

    @Override
    public void release() {
        try {
            // A failing release is only logged, so teardown code continues past it.
            super.release();
        } catch (Exception e) {
            Log.e(TAG, "the release");
            e.printStackTrace();
        }
    }

    public void restartRecording() {
        // Only restarts from RECORDSTATE_STOPPED; calling while recording is a no-op.
        if (getRecordingState() == RECORDSTATE_STOPPED) {
            startRecording();
        }
    }

    @Override
    public void startRecording() {
        try {
            super.startRecording();
            // Checked only after super.startRecording returns, because the state can read as
            // recording only once the start has gone through.
            checkPermission();
        } catch (IllegalStateException e) {
            StreamStatusEventHandler.getInstance().emitEvent(RecorderConstants.KSYVIDEO_AUDIO_START_FAILED, 0, 0, null);
            Log.e(TAG, "-------no audio permission");
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        try {
            // A failing stop, for example on a recorder that never initialized, is only logged and
            // not passed to the caller.
            super.stop();
        } catch (Exception e) {
            Log.e(TAG, "the stop failed");
            e.printStackTrace();
        }
    }
}
