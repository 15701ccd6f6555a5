// Stand-in for the KSYun streamer SDK's status retriever (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): hands a status to the listeners of StreamStatusEventHandler.
package com.ralviria.recordlib.service.core;

import com.ralviria.recordlib.service.stats.StreamStatusEventHandler;

public final class StatusRetriever {
    private static final StatusRetriever INSTANCE = new StatusRetriever();

    public static StatusRetriever getInstance() {
        return INSTANCE;
    }

    /** Emits the code; the extra value says whether a stream was being sent then (1) or not (0). */
    public void pushStatus(boolean streaming, int code) {
        StreamStatusEventHandler.getInstance().emitEvent(code, 0, streaming ? 1 : 0, null);
    }
}
