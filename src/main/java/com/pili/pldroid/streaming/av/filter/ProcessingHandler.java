/*
 * Dispatches the processing thread's messages: 0 filters a frame, 1 terminates native processing
 * and 2 quits the looper. It holds only a weak reference, so messages that arrive after the
 * processor has been collected are ignored.
 */
package com.pili.pldroid.streaming.av.filter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pili.pldroid.streaming.DebugConfig;
import com.pili.pldroid.streaming.av.common.PLAVFrame;

import java.lang.ref.WeakReference;

public class ProcessingHandler  extends Handler {
    private WeakReference<NativeImageProcessing> processorRef;
    /**
     * Uses the default Handler constructor, so the handler binds to the looper of the constructing
     * thread, which is the processing thread in NativeImageProcessing.run.
     */
    public ProcessingHandler(NativeImageProcessing processing) {
        this.processorRef = new WeakReference<>(processing);
    }
    @Override
    public void handleMessage(Message msg) {
        final int what = msg.what;
        Object object = msg.obj;
        if (this.processorRef.get() != null) {
             if (DebugConfig.getInstance().isDebugEnabled()) {
            new StringBuilder("what:").append(what).append(",obj:").append(object);
             }
            switch (what) {
                case 0:
                    (this.processorRef.get()).processFrame((PLAVFrame) object);
                    return;
                case 1:
                    (this.processorRef.get()).stopProcessing();
                    return;
                case 2:
                    // Quits the looper of the thread handling the message, which ends Looper.loop
                    // in run.
                    Looper.myLooper().quit();
                    return;
                default:
            }
        }
    }
}
