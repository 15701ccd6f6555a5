// Stand-in for the KSYun streamer SDK's status listener (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): told each status event that StreamStatusEventHandler emits (type, status, extra, text).
package com.ralviria.recordlib.service.streamer;

public interface OnStatusListener {
    void onStatus(int statusType, int status, int extra, String extraStr);
}
