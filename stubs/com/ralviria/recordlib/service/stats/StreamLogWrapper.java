// Stand-in for the KSYun streamer SDK's log client settings (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the vendor's log server keys are not had here; the settings are empty.
package com.ralviria.recordlib.service.stats;

public final class StreamLogWrapper {
    private static final StreamLogWrapper INSTANCE = new StreamLogWrapper();

    public static StreamLogWrapper getInstance() {
        return INSTANCE;
    }

    public String getLogClientParam() {
        return "";
    }

    public String getLogClientExtra() {
        return "";
    }
}
