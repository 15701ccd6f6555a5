// Stand-in for the KSYun streamer SDK's AAC encoder (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): a MediaCodec encoder is a device; none is made here (getCodec answers null), so the microphone encoder's offers fail and it sends nothing.
package com.ralviria.recordlib.service.hardware;

import android.media.AudioFormat;

public class AudioEncoderCore extends BaseEncoder {
    public final Object encoder = null;
    public final int sampleRate;
    public final int channelConfig;

    public AudioEncoderCore(int channels, int bitrate, int sampleRate, MuxerSession muxer) {
        this.muxer = muxer;
        this.sampleRate = sampleRate;
        this.channelConfig = channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
    }

    public android.media.MediaCodec getCodec() {
        return codec;
    }

    public void drainEncoder(boolean endOfStream) {
    }

    public void release() {
    }
}
