// Stand-in for the KSYun streamer SDK's ear-monitor PCM player (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): a loudspeaker is a device; it plays nothing here.
package com.ralviria.recordlib.service.util.audio;

public class PcmPlayer {
    public void play(short[] samples) {
    }

    public void stop() {
    }

    public void release() {
    }
}
