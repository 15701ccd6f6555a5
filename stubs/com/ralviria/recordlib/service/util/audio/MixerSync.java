// Stand-in for the KSYun streamer SDK's mixer sync buffer (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): it hands the mixer the music or player samples pushed to it, oldest first; what was not pushed yet is not given (the count written says how many were).
package com.ralviria.recordlib.service.util.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;

public class MixerSync {
    private final ArrayDeque<Float> samples = new ArrayDeque<Float>();

    /** Music PCM (16 bits) from the background music player. */
    public synchronized void didStartMixingBgmOrPip(int count, ByteBuffer pcm, int beginPos, int channelConfig) {
        ByteBuffer data = pcm.duplicate().order(ByteOrder.nativeOrder());
        for (int i = 0; i < count; i++) {
            samples.add(data.getShort(beginPos + i * 2) / (float) Short.MAX_VALUE);
        }
    }

    /** Player PCM (floats, -1 to 1) from the picture-in-picture player. */
    public synchronized void didStartMixingBgmOrPip(float[] pcm) {
        for (float sample : pcm) {
            samples.add(sample);
        }
    }

    public synchronized void onBgmStartBuffer(int totalSamples) {
        samples.clear();
    }

    public synchronized void onBgmStop() {
        samples.clear();
    }

    public synchronized void SetTargetBuffer(int wanted, ByteBuffer out, int[] written, int channelsBgm, int channelsOut) {
        int n = 0;
        for (; n < wanted && !samples.isEmpty(); n++) {
            out.putShort(n * 2, (short) (samples.poll() * Short.MAX_VALUE));
        }
        written[0] = n;
    }

    public synchronized void SetTargetBuffer(int wanted, float[] out, int[] got, int channelsMic, int channelsOut) {
        int n = 0;
        for (; n < Math.min(wanted, out.length) && !samples.isEmpty(); n++) {
            out[n] = samples.poll();
        }
        got[0] = n;
    }

    public synchronized void flush() {
        samples.clear();
    }
}
