// Stand-in for the KSYun streamer SDK's picture-in-picture audio mixer listener (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the listener answers how many of the player's samples (floats, -1 to 1) it can give (onPipSamplesRequired); the capture loop mixes them into each microphone buffer (onPipMixer).
package com.ralviria.recordlib.service.util.audio;

public interface OnPipMixerListener {
    void onPipSamplesRequired(int samplesWanted, float[] samplesOut, int[] samplesGot, int channelsMic, int channelsOut);

    /** Adds the player's samples the listener gives to the first of the count samples, clipped to 16 bits. */
    default short[] onPipMixer(short[] samples, int count) {
        float[] player = new float[count];
        int[] got = new int[1];
        onPipSamplesRequired(count, player, got, 1, 1);
        for (int i = 0; i < Math.min(got[0], count); i++) {
            samples[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, samples[i] + player[i] * Short.MAX_VALUE));
        }
        return samples;
    }
}
