// Stand-in for the KSYun streamer SDK's audio frame (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): one buffer of captured samples, its sample count and time.
package com.ralviria.recordlib.service.streamer;

public class AudioFrame {
    public short[] samples;
    public int length;
    public long timestamp;
}
