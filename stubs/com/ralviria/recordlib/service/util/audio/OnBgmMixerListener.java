// Stand-in for the KSYun streamer SDK's background music mixer listener (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the listener answers how many music samples it can give (onBgmSamplesRequired); the capture loop mixes them into each microphone buffer (onBgmMixer).
package com.ralviria.recordlib.service.util.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface OnBgmMixerListener {
    void onBgmSamplesRequired(int samplesRequired, ByteBuffer samplesOut, int[] samplesWritten, int channelsBgm, int channelsOut);

    /** Adds the music samples the listener gives to the first of the count samples, clipped to 16 bits. */
    default short[] onBgmMixer(short[] samples, int count) {
        ByteBuffer music = ByteBuffer.allocate(count * 2).order(ByteOrder.nativeOrder());
        int[] written = new int[1];
        onBgmSamplesRequired(count, music, written, 1, 1);
        for (int i = 0; i < Math.min(written[0], count); i++) {
            samples[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, samples[i] + music.getShort(i * 2)));
        }
        return samples;
    }
}
