// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming; not served by Maven Central): the states a streaming manager reports.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    PREPARING, READY, CONNECTING, STREAMING, SHUTDOWN, IOERROR, UNKNOWN, AUDIO_RECORDING_FAIL, OPEN_CAMERA_FAIL, DISCONNECTED
}
