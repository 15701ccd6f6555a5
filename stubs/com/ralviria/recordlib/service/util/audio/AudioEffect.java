// Stand-in for the KSYun streamer SDK's native voice effect (pitch, speed, tempo; package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the native library is not in this host, so samples pass through unchanged.
package com.ralviria.recordlib.service.util.audio;

public class AudioEffect {
    private short[] pending;

    public AudioEffect(int channels, int sampleRate) {
    }

    public void create() {
    }

    public void setPitchSemiTones(float pitchSemiTones) {
    }

    public void setSpeed(float speed) {
    }

    public void setTempo(float tempo) {
    }

    public void putData(short[] data, int count) {
        pending = data;
    }

    /** Gives back the samples put last, unchanged. */
    public void getData(short[] out, int count) {
        if (pending != null && pending != out) {
            System.arraycopy(pending, 0, out, 0, Math.min(count, Math.min(pending.length, out.length)));
        }
    }

    public void destroy() {
        pending = null;
    }
}
