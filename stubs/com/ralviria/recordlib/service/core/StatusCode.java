// Stand-in for the KSYun streamer SDK's status codes (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the codes KSYStreamer's status listener tells apart, with their names for its log.
package com.ralviria.recordlib.service.core;

import com.ralviria.recordlib.service.streamer.RecorderConstants;

public final class StatusCode {
    /** The stream is open and being sent. */
    public static final int AUDIO_PLAY_START = RecorderConstants.KSYVIDEO_OPEN_STREAM_SUCC;
    /** The stream was stopped. */
    public static final int AUDIO_PLAY_STOP = 2;
    /** Background music or picture-in-picture mixing could not start. */
    public static final int MIXER_START_FAILED = 5003;

    private StatusCode() {
    }

    public static String toString(int code) {
        switch (code) {
            case AUDIO_PLAY_START:
                return "AUDIO_PLAY_START";
            case AUDIO_PLAY_STOP:
                return "AUDIO_PLAY_STOP";
            case MIXER_START_FAILED:
                return "MIXER_START_FAILED";
            default:
                return ErrorCode.toString(code);
        }
    }
}
