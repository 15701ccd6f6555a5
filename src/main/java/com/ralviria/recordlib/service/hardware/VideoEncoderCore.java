/*
 * Configures and starts an H.264 (AVC) MediaCodec encoder whose frames come from an input Surface
 * rather than byte buffers. The constant-bitrate mode, the frame rate and the keyframe interval
 * come from the arguments and the config. The Surface exposed by getInputSurface is where callers
 * render frames.
 */
package com.ralviria.recordlib.service.hardware;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;

import java.io.IOException;

public class VideoEncoderCore extends BaseEncoder {

    private Surface inputSurface;

    public VideoEncoderCore(int width, int height, int bitRate, KSYStreamerConfig config, Muxer muxer)
            throws IOException {
        this.muxer = muxer;
        bufferInfo = new MediaCodec.BufferInfo();

        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger("bitrate-mode", MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.getFrameRate());
        // The configured interval is divided by 1000 with rounding to the nearest whole unit, for
        // example 2000 gives 2, 1499 gives 1 and 400 gives 0.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, (config.getIFrameInterval() + 500) / 1000);

        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        try {
            // If surface creation fails, the codec is released and an IOException is thrown.
            inputSurface = codec.createInputSurface();
        } catch (Exception e) {
            Log.e("VideoEncoderCore", "Create InputSurface failed");
            codec.release();
            throw new IOException("Create InputSurface failed", e);
        }
        codec.start();
        trackIndex = -1;
    }

    public Surface getInputSurface() {
        return inputSurface;
    }
}
