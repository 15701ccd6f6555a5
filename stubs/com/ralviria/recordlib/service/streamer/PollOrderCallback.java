// Stand-in for the KSYun streamer SDK's audio thread callback (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): RecordStreamer's audio thread runs posted capture tasks only; no message is sent to it.
package com.ralviria.recordlib.service.streamer;

import android.os.Handler;
import android.os.Message;

final class PollOrderCallback implements Handler.Callback {
    PollOrderCallback(RecordStreamer streamer) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
