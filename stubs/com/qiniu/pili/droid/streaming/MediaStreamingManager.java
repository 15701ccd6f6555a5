// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming; not served by Maven Central): a streamer that starts nothing. resume() reports PREPARING then READY; startStreaming() sends nothing, reports IOERROR and answers false; stopStreaming() reports SHUTDOWN. The calls are recorded for tests.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class MediaStreamingManager {
    /** The calls made, for tests to read. */
    public static final java.util.List<String> calls = new java.util.ArrayList<String>();

    private StreamingStateChangedListener stateListener;
    private StreamingSessionListener sessionListener;
    private StreamingProfile profile;
    private CameraStreamingSetting setting;

    public MediaStreamingManager(Context context, GLSurfaceView preview, AVCodecType codecType) {
    }

    public boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        this.setting = setting;
        this.profile = profile;
        calls.add("prepare");
        return true;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        stateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        sessionListener = listener;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        this.profile = profile;
    }

    private void report(StreamingState state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state, null);
        }
    }

    public boolean resume() {
        calls.add("resume");
        report(StreamingState.PREPARING);
        report(StreamingState.READY);
        return true;
    }

    public void pause() {
        calls.add("pause");
    }

    public boolean startStreaming() {
        calls.add("startStreaming");
        report(StreamingState.IOERROR);
        return false;
    }

    public boolean stopStreaming() {
        calls.add("stopStreaming");
        report(StreamingState.SHUTDOWN);
        return true;
    }

    public boolean switchCamera() {
        calls.add("switchCamera");
        return true;
    }

    public void destroy() {
        calls.add("destroy");
        stateListener = null;
        sessionListener = null;
    }
}
