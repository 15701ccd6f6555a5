// Stand-in for the KSYun streamer SDK's error codes (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the code KSYStreamer reports and its name for the log.
package com.ralviria.recordlib.service.core;

public final class ErrorCode {
    /** Background music could not start playing. */
    public static final int BGM_START_FAIL = -3001;

    private ErrorCode() {
    }

    public static String toString(int code) {
        switch (code) {
            case BGM_START_FAIL:
                return "BGM_START_FAIL";
            default:
                return String.valueOf(code);
        }
    }
}
