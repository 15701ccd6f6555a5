// Stand-in for the KSYun streamer SDK's muxer (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the container formats it writes; an RTMP muxer sends to a streaming server, which is not had here (MuxerSession sends nothing).
package com.ralviria.recordlib.service.hardware;

public class Muxer {
    public enum FORMAT {
        MPEG4, RTMP
    }
}
