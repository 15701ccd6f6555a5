/*
 * Holds at most one pending video frame between the preview callback and the encode thread, with
 * waits of up to 10 ms so that neither side blocks for long.
 */
package com.ralviria.recordlib.service.streamer;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class VideoFrameQueue {
    /**
     * Capacity 1: a new frame can be accepted only after the encode thread has polled the previous
     * one.
     */
    private LinkedBlockingQueue frameQueue = new LinkedBlockingQueue(1);

    public VideoFrame pollFrame() {
        // The empty check returns null at once without waiting; otherwise poll waits up to 10 ms.
        if(frameQueue.isEmpty()){
            return null;
        }
        VideoFrame frame = null;
        try {
            frame = (VideoFrame) frameQueue.poll(10, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return frame;
    }

    public boolean offerFrame(VideoFrame frame) {
        boolean result = false;
        try {
            result = frameQueue.offer(frame, 10, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            result = true;
        }
        return result;
    }

    public void clearFrames(){
        VideoFrame frame;
        while (frameQueue.size() > 0){
            frame = (VideoFrame)frameQueue.poll();
            // Frames still in the queue have not been taken by the encoder, so their native memory
            // is freed here as they are removed.
            frame.releaseNativeAllocation();
        }
    }
}
