/*
 * Runs on the video encode thread and handles two messages from RecordStreamer. MSG_VIDEO_ENCODE
 * takes one frame from the one-slot video queue and sends it to the engine unless the engine's
 * frame count is already ahead of that frame's timestamp. MSG_VIDEO_STOP stops and releases the
 * engine, empties both queues, releases the recorder and quits all three worker threads. The
 * fields hold the values from the most recent encode message.
 */
package com.ralviria.recordlib.service.streamer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class VideoEncodeHandler extends Handler {

    static final int MSG_VIDEO_ENCODE = 0;
    static final int MSG_VIDEO_STOP = 2;
    final RecordStreamer streamer;
    /**
     * The engine's frame count and the frame index derived from the last frame's timestamp; they
     * are overwritten on each encode message.
     */
    int frameNumber;
    int targetFrame;
    long lastTimestamp;

    VideoEncodeHandler(RecordStreamer streamer, Looper looper) {
        super(looper);
        this.streamer = streamer;
    }

    @Override
    public void handleMessage(Message msg) {
        VideoFrame frame;
        switch (msg.what) {
            case MSG_VIDEO_ENCODE:
                try {
                    frame = streamer.videoFrameQueue.pollFrame();
                    if (frame == null) {
                        break;
                    }

                    if (streamer.ffStreamer != null) {
                        //set width/height AFTER ffStreamer ready
                        streamer.ffStreamer.setImageWidth(frame.imgWidth);
                        streamer.ffStreamer.setImageHeight(frame.imgHeight);

                        frameNumber = streamer.ffStreamer.getFrameNumber();
                        lastTimestamp = frame.timestamp;
                        // The index that the timestamp corresponds to at the engine's frame rate:
                        // at 15 fps a frame at 2000 ms is frame 30, so if getFrameNumber already
                        // reports 31 the frame is skipped, which drops frames that arrive faster
                        // than the rate.
                        targetFrame = (int) Math.round(lastTimestamp * streamer.ffStreamer.getFrameRate() / 1000f);

                        if (targetFrame >= frameNumber) {
                            streamer.ffStreamer.setTimestamp(lastTimestamp);
                            streamer.ffStreamer.sendImgNoException(frame);
                        }
                    }
                    // The native memory is freed whether the frame was sent, skipped or had no
                    // engine to go to; an exception thrown before this point skips the release.
                    frame.releaseNativeAllocation();
                } catch (Exception e) {
                }
                break;
            case MSG_VIDEO_STOP:
                try {
                    // stopped makes the teardown run once per engine; startStreamerEngine clears
                    // it when the next engine starts.
                    if (streamer.ffStreamer != null && !streamer.stopped) {
                        try {
                            streamer.ffStreamer.stop();
                        } catch (StreamerException e) {
                            e.printStackTrace();
                        }
                        streamer.ffStreamer.release();
                        streamer.ffStreamer = null;
                        streamer.stopped = true;
                        streamer.videoFrameQueue.clearFrames();
                        streamer.audioFrameQueue.clearFrames();
                        streamer.releaseAudioRecord();
                        if (streamer.audioThread != null) {
                            // Pending capture tasks are dropped before the audio thread quits; a
                            // loop already running ends through the stop flag set by
                            // releaseAudioRecord.
                            streamer.audioHandler.removeCallbacksAndMessages(null);
                            streamer.audioThread.quit();
                        }
                        if (streamer.audioEncodeThread != null) {
                            streamer.audioEncodeHandler.removeCallbacksAndMessages(null);
                            streamer.audioEncodeThread.quit();
                        }
                        if (streamer.encodeThread != null) {
                            // The handler quits its own thread: quit lets this message finish and
                            // drops any later ones, and nulling encodeThread stops onPreviewFrame
                            // from posting more.
                            streamer.encodeHandler.removeCallbacksAndMessages(null);
                            streamer.encodeThread.quit();
                            streamer.encodeThread = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }
}
