// Stand-in for the KSYun streamer SDK's background music player (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): its native decoder is not in this host, so a start fails (onBgmStartFail) and answers false.
package com.ralviria.recordlib.service.util.audio;

import java.nio.ByteBuffer;

public class KSYBgmPlayer {
    private OnBgmPcmListener listener;

    public void setOnBgmPcmListener(OnBgmPcmListener listener) {
        this.listener = listener;
    }

    public boolean start(String url, boolean loop) {
        if (listener != null) {
            listener.onBgmStartFail();
        }
        return false;
    }

    public void stop() {
    }

    public interface OnBgmPcmListener {
        void onBgmPcm(int samples, ByteBuffer pcm, int beginPos, int channelConfig);

        void onBgmStartBuffer(int totalSamples);

        void onBgmStop();

        void onBgmStartFail();
    }
}
