// Stand-in for the KSYun streamer SDK's native reverb (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the native library is not in this host, so samples pass through unchanged.
package com.ralviria.recordlib.service.util.audio;

public final class ReverbUtils {
    private ReverbUtils() {
    }

    public static long create(int sampleRate) {
        return 0L;
    }

    public static void setLevel(long handle, int level) {
    }

    public static short[] process(long handle, short[] samples, int count) {
        return samples;
    }

    public static void delete(long handle) {
    }
}
