// Stand-in for the KSYun streamer SDK's settings (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the values a Builder sets, with the SDK's defaults (RecorderConstants) for the rest.
package com.ralviria.recordlib.service.core;

import com.ralviria.recordlib.service.streamer.RecorderConstants;

public class KSYStreamerConfig {

    public enum ENCODE_METHOD {
        SOFTWARE, HARDWARE
    }

    private String url;
    private int videoResolution = RecorderConstants.VIDEO_RESOLUTION_480P;
    private int frameRate = RecorderConstants.DEFAULT_FRAME_RATE;
    private int maxAverageVideoBitrate = RecorderConstants.DEFAULT_MAX_VIDEO_BITRATE;
    private int minAverageVideoBitrate = RecorderConstants.DEFAULT_MIN_VIDEO_BITRATE;
    private int initAverageVideoBitrate = RecorderConstants.DEFAULT_INIT_VIDEO_BITRATE;
    private int audioBitrate = RecorderConstants.DEFAULT_AUDIO_BITRATE;
    private int sampleAudioRateInHz = RecorderConstants.DEFAULT_SAMPLE_RATE;
    private ENCODE_METHOD encodeMethod = ENCODE_METHOD.SOFTWARE;
    private boolean defaultLandscape;
    private boolean frontCameraMirror;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVideoResolution() {
        return videoResolution;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getIFrameInterval() {
        return RecorderConstants.DEFAULT_IFRAME_INTERVAL;
    }

    public int getMaxAverageVideoBitrate() {
        return maxAverageVideoBitrate;
    }

    public int getMinAverageVideoBitrate() {
        return minAverageVideoBitrate;
    }

    public int getInitAverageVideoBitrate() {
        return initAverageVideoBitrate;
    }

    public boolean isAutoAdjustBitrate() {
        return true;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public int getAudioChannels() {
        return RecorderConstants.DEFAULT_AUDIO_CHANNELS;
    }

    public int getSampleAudioRateInHz() {
        return sampleAudioRateInHz;
    }

    public void setSampleAudioRateInHz(int sampleAudioRateInHz) {
        this.sampleAudioRateInHz = sampleAudioRateInHz;
    }

    public ENCODE_METHOD getEncodeMethod() {
        return encodeMethod;
    }

    public boolean isEncodeWith265() {
        return false;
    }

    public boolean getDefaultLandscape() {
        return defaultLandscape;
    }

    public boolean getDefaultFront() {
        return false;
    }

    public boolean isFrontCameraMirror() {
        return frontCameraMirror;
    }

    public void setFrontCameraMirror(boolean frontCameraMirror) {
        this.frontCameraMirror = frontCameraMirror;
    }

    public boolean isSlightBeauty() {
        return false;
    }

    public boolean isManualFocus() {
        return false;
    }

    public static class Builder {
        private final KSYStreamerConfig config = new KSYStreamerConfig();

        public Builder setVideoResolution(int resolution) {
            config.videoResolution = resolution;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            config.frameRate = frameRate;
            return this;
        }

        public Builder setMaxAverageVideoBitrate(int kbps) {
            config.maxAverageVideoBitrate = kbps;
            return this;
        }

        public Builder setMinAverageVideoBitrate(int kbps) {
            config.minAverageVideoBitrate = kbps;
            return this;
        }

        public Builder setInitAverageVideoBitrate(int kbps) {
            config.initAverageVideoBitrate = kbps;
            return this;
        }

        public Builder setAudioBitrate(int kbps) {
            config.audioBitrate = kbps;
            return this;
        }

        public Builder setSampleAudioRateInHz(int hz) {
            config.sampleAudioRateInHz = hz;
            return this;
        }

        public Builder setEncodeMethod(ENCODE_METHOD method) {
            config.encodeMethod = method;
            return this;
        }

        public Builder setDefaultLandscape(boolean landscape) {
            config.defaultLandscape = landscape;
            return this;
        }

        /** The stat module's reports go nowhere here (StreamLogReportManager), so the switch changes nothing. */
        public Builder setEnableStreamStatModule(boolean enable) {
            return this;
        }

        public Builder setFrontCameraMirror(boolean mirror) {
            config.frontCameraMirror = mirror;
            return this;
        }

        public KSYStreamerConfig build() {
            return config;
        }
    }
}
