// Stand-in for the KSYun streamer SDK's raw audio listener (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): may change each captured buffer before it is mixed and sent.
package com.ralviria.recordlib.service.util.audio;

public interface OnAudioRawDataListener {
    short[] OnAudioRawData(short[] data, int count);
}
