package com.mia.miababy.module.live.streaming;

import android.content.Context;
import android.view.View;

/**
 * What the broadcaster screen needs from a push-stream SDK: a preview view, configuring, the
 * stream url, start/stop and the activity's lifecycle, with numeric state reports back.
 */
public interface LiveStreamControl {

    View createPreview(Context context);

    void toggleCamera();

    void configureStreaming();

    void setListener(StreamStateListener listener);

    void setStreamUrl(Object url);

    void switchCamera();

    boolean startStreaming();

    boolean stopStreaming();

    void resume();

    void pause();

    void destroy();

    interface StreamStateListener {
        void onStreamStateChanged(int state);
    }
}
