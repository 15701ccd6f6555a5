// Stand-in for the KSYun streamer SDK's preview frame listener (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): told each camera preview frame (NV21), its size and whether it is being streamed.
package com.ralviria.recordlib.service.streamer;

public interface OnPreviewFrameListener {
    void onPreviewFrame(byte[] data, int width, int height, boolean streaming);
}
