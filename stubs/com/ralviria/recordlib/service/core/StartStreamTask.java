// Stand-in for the KSYun streamer SDK's start task (package renamed com.ralviria.recordlib.service in this tree; not served by any registry), run on the streamer's worker thread. Software streamer: the RecordStreamer starts capturing and its engine; when no engine came up (its native library, libksystreamer, is not in this host) the stream cannot be sent, which is reported as KSYVIDEO_CODEC_OPEN_FAILED through StreamStatusEventHandler, as the engine reports its own failures. Hardware streamer: the recorder starts (again with its config after a first stream).
package com.ralviria.recordlib.service.core;

import android.util.Log;

import com.ralviria.recordlib.service.stats.StreamStatusEventHandler;
import com.ralviria.recordlib.service.streamer.RecorderConstants;

import java.io.IOException;

final class StartStreamTask implements Runnable {
    private CameraStreamer software;
    private KSYHardwareStreamer hardware;

    StartStreamTask(CameraStreamer owner) {
        this.software = owner;
    }

    StartStreamTask(KSYHardwareStreamer owner) {
        this.hardware = owner;
    }

    @Override
    public void run() {
        if (software != null) {
            software.streamer.startStreaming();
            software.streaming = true;
            if (software.streamer.ffStreamer == null) {
                StreamStatusEventHandler.getInstance().emitEvent(RecorderConstants.KSYVIDEO_CODEC_OPEN_FAILED, 0, 0, null);
            }
            return;
        }
        try {
            if (hardware.mStartedBefore) {
                hardware.mRecorder.applyConfig(hardware.mConfig);
            }
            hardware.mRecorder.startStreaming();
            hardware.mRecording = true;
            hardware.mStartedBefore = true;
        } catch (IOException e) {
            Log.e("KSYHardwareStreamer", "start failed", e);
        }
    }
}
