/*
 * Handles MSG_AUDIO_ENCODE on the audio encode thread: each message takes at most one frame from
 * audioFrameQueue and passes its first length samples to ffStreamer.sendAudio with the frame's
 * streamer-relative timestamp.
 */
package com.ralviria.recordlib.service.streamer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.ShortBuffer;

class AudioSendHandler extends Handler {
    static final int MSG_AUDIO_ENCODE = 1;
    final RecordStreamer streamer;

    AudioSendHandler(RecordStreamer streamer, Looper looper) {
        super(looper);
        this.streamer = streamer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUDIO_ENCODE:
                try {
                    AudioFrame frame = streamer.audioFrameQueue.pollFrame();
                    // An empty queue makes the message a no-op; if the engine is null, a frame
                    // that was already polled is discarded without being sent.
                    if (frame != null && streamer.ffStreamer != null) {
                        ShortBuffer shortBuffer = ShortBuffer.wrap(frame.samples, 0, frame.length);
                        try {
                            // The byte count is twice the sample count, for 16-bit samples: a
                            // 1024-sample frame is sent as 2048 bytes.
                            streamer.ffStreamer.sendAudio(shortBuffer, 1, shortBuffer.limit() * 2, frame.timestamp);
                        } catch (StreamerException e) {
                            e.printStackTrace();
                        }
                        shortBuffer.clear();
                    }
                } catch (Exception e) {
                    //ignore
                }
                break;
        }
    }
}
