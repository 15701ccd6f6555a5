/*
 * Runs a native beauty filter on video frames on a dedicated looper thread. The frame-handler
 * constructor starts that thread and blocks until its handler exists. Callers then queue frames
 * with submitFrame, and each filtered frame is passed on to the frame handler. requestStop queues
 * a native terminate and then a looper quit. All state shared between the caller and the
 * processing thread is guarded by lock.
 */
package com.pili.pldroid.streaming.av.filter;

import android.os.Looper;
import android.util.Log;

import com.pili.pldroid.streaming.SharedLibraryNameHelper;
import com.pili.pldroid.streaming.av.common.PLAVFrame;
import com.pili.pldroid.streaming.av.video.soft.FrameHandler;

import java.nio.ByteBuffer;

public final class NativeImageProcessing extends Thread {
    /**
     * Read once when the class loads, from the shared library helper's loaded flag.
     */
    public static final boolean libraryLoaded;
    /**
     * Created on the processing thread in run and cleared when its loop ends; while null,
     * submitFrame and requestStop do nothing.
     */
    private ProcessingHandler handler;
    private FrameHandler frameHandler;
    private Object lock = new Object();
    boolean running = false;
    boolean ready = false;

    static {
        libraryLoaded = SharedLibraryNameHelper.getInstance().isLibraryLoaded();
    }

    /**
     * Starts no thread, so handler stays null and submitted frames are dropped.
     */
    public NativeImageProcessing() {
    }

    public NativeImageProcessing(FrameHandler frameHandler) {
        this.frameHandler = frameHandler;
        startThread();
    }

    private native void addBeautyFilter(ByteBuffer st, int width, int height);

    private native void terminate();

    private native String getFragmentShader();

    private native String getExtFragmentShader();

    /**
     * Runs on the processing thread: the native filter gets the frame's buffer and current size,
     * then the same frame object goes to the frame handler as message 1.
     */
    final void processFrame(PLAVFrame frame) {
        addBeautyFilter(frame.mBuffer, frame.mCurrentWidth, frame.mCurrentHeight);
        frameHandler.sendMessage(frameHandler.obtainMessage(1, frame));
    }

    private void startThread() {
        synchronized (this.lock) {
            if (this.running) {
                Log.w("NativeImageProcessing", "Processing thread running when start requested");
            } else {
                this.running = true;
                // The thread runs this object's run method; NativeImageProcessing itself is never
                // started as a thread.
                Thread thread = new Thread(this, "NativeImageProcessing");
                // Priority 10 is Thread.MAX_PRIORITY.
                thread.setPriority(10);
                thread.start();
                // Block until the processing looper has created its handler
                while (!this.ready) {
                    try {
                        this.lock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    final void stopProcessing() {
        terminate();
    }

    public final void submitFrame(PLAVFrame frame) {
        if (this.handler != null) {
            this.handler.sendMessage(this.handler.obtainMessage(0, frame));
        }
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final void requestStop() {
        if (this.handler != null) {
            synchronized (this.lock) {
                this.ready = false;
            }
            // Discards queued frames so that terminate and quit are the next messages handled.
            this.handler.removeCallbacksAndMessages(null);
            // Terminate is queued before quit so the native side shuts down on the processing
            // thread while the loop is still running.
            this.handler.sendMessage(this.handler.obtainMessage(1));
            this.handler.sendMessage(this.handler.obtainMessage(2));
        }
    }

    public final String fetchExtFragmentShader() {
        return getExtFragmentShader();
    }

    public final String fetchFragmentShader() {
        return getFragmentShader();
    }

    @Override
    public final void run() {
        Looper.prepare();
        synchronized (this.lock) {
            this.handler = new ProcessingHandler(this);
            // The waiter in startThread cannot act on notify until this block exits, so ready is
            // already true when it rechecks.
            this.lock.notify();
            this.ready = true;
        }
        Looper.loop();
        // Reached after message 2 quits the looper; it resets state so startThread could run
        // again.
        synchronized (this.lock) {
            this.running = false;
            this.ready = false;
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }
}
