// Stand-in for the old PLDroid streaming SDK (com.pili.pldroid.streaming; not served by Maven Central): a video frame: its pixels and size.
package com.pili.pldroid.streaming.av.common;

import java.nio.ByteBuffer;

public class PLAVFrame {
    public ByteBuffer mBuffer;
    public int mCurrentWidth;
    public int mCurrentHeight;
}
