// Stand-in for the KSYun streamer SDK's RTMP muxer session (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): a streaming server is not had here, so nothing is sent; it answers the stream's settings from its config and 0 for every count.
package com.ralviria.recordlib.service.hardware;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;

public class MuxerSession extends Muxer {
    private KSYStreamerConfig config;
    private int videoBitrate;

    public MuxerSession(KSYStreamerConfig config, FORMAT format) {
        reset(config, format);
    }

    public void reset(KSYStreamerConfig config, FORMAT format) {
        this.config = config;
        this.videoBitrate = config.getInitAverageVideoBitrate();
    }

    public void sendMetadata(Object metadata) {
    }

    public void setOrientation(int orientation) {
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public int getFrameRate() {
        return config.getFrameRate();
    }

    public int getIFrameInterval() {
        return config.getIFrameInterval();
    }

    public int getAudioBitrate() {
        return config.getAudioBitrate();
    }

    public int getAudioChannels() {
        return config.getAudioChannels();
    }

    public int getSampleRate() {
        return config.getSampleAudioRateInHz();
    }

    public float getAudioTransferRate() {
        return 0f;
    }

    public long getSentBytes() {
        return 0L;
    }

    public long getTotalBytes() {
        return 0L;
    }

    public int getDroppedFrames() {
        return 0;
    }

    public String getServerUrl() {
        return config.getUrl();
    }

    public void release() {
    }
}
