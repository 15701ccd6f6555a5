package com.mia.miababy.module.funplay.actcute;

import android.media.MediaRecorder;

/**
 * Records the microphone into one file (AAC in MPEG-4) with the platform MediaRecorder and tells
 * its listener whether recording started. The volume is read while it records.
 */
final class AudioRecorder {
    interface RecordListener {
        void onRecordStarted();

        void onRecordError();
    }

    /** The volume when the recorder cannot be read. */
    static final int VOLUME_FAILED = Integer.MAX_VALUE;

    private final String filePath;
    private MediaRecorder recorder;
    private RecordListener listener;

    AudioRecorder(String filePath) {
        this.filePath = filePath;
    }

    void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    void startRecording() {
        stopRecording();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            if (listener != null) {
                listener.onRecordError();
            }
            return;
        }
        if (listener != null) {
            listener.onRecordStarted();
        }
    }

    /** The loudest level since the last reading, from 0 to 10000 (the volume drawable's levels). */
    int getVolume() {
        MediaRecorder current = recorder;
        if (current == null) {
            return VOLUME_FAILED;
        }
        try {
            return current.getMaxAmplitude() * 10000 / 32767;
        } catch (RuntimeException e) {
            return VOLUME_FAILED;
        }
    }

    void stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stopped before any sound was written; the file is then unusable
            }
            recorder.release();
            recorder = null;
        }
    }
}
