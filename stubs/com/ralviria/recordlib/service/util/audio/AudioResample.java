// Stand-in for the KSYun streamer SDK's native resampler (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): nothing creates one here; KSYStreamer only releases it.
package com.ralviria.recordlib.service.util.audio;

public class AudioResample {
    public void release() {
    }
}
