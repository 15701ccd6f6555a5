// Stand-in for the old PLDroid streaming SDK (com.pili.pldroid.streaming; not served by Maven Central): the handler that takes processed frames; it does nothing with them.
package com.pili.pldroid.streaming.av.video.soft;

import android.os.Handler;
import android.os.Looper;

public class FrameHandler extends Handler {
    public FrameHandler(Looper looper) {
        super(looper);
    }
}
