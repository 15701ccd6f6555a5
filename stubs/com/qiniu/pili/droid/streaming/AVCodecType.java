// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming; not served by Maven Central): the encoder choice the app makes.
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC
}
