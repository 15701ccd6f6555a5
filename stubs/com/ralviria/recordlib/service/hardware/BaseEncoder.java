// Stand-in for the KSYun streamer SDK's encoder base (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the codec, its output info, the muxer it feeds and its track there.
package com.ralviria.recordlib.service.hardware;

import android.media.MediaCodec;

public class BaseEncoder {
    protected Muxer muxer;
    protected MediaCodec codec;
    protected MediaCodec.BufferInfo bufferInfo;
    protected int trackIndex;
}
