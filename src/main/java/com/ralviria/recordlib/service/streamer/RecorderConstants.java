/*
 * Shared configuration for the streamer: default audio and video settings, resolution presets,
 * filter mode codes, and numeric event and error codes. Event codes are zero or positive and error
 * codes are negative, so a sign check separates them.
 */
package com.ralviria.recordlib.service.streamer;

public class RecorderConstants {
	public static final int SDK_VERSION = 30;
    public static final boolean DEBUG = true;
	public static final int VIDEO_RESOLUTION_360P = 0;
	public static final int VIDEO_RESOLUTION_480P = 1;
	public static final int VIDEO_RESOLUTION_540P = 2;
	public static final int VIDEO_RESOLUTION_720P = 3;
	/**
	 * Not final, so any code can reassign this default at runtime.
	 */
	public static String DEFAULT_LIVE_URL = "rtmp://demo.streaming.example/demo/test";
	public static final int DEFAULT_AUDIO_CHANNELS = 1;
	/**
	 * Together with DEFAULT_AUDIO_CHANNELS this gives mono audio at 44100 samples per second.
	 */
	public static final int DEFAULT_SAMPLE_RATE = 44100;
	public static final int DEFAULT_AUDIO_BITRATE = 32;
	public static final int TARGET_VIDEO_WIDTH = 480;
	public static final int TARGET_VIDEO_HEIGHT = 480;
	/**
	 * The initial video bitrate of 500 sits between the minimum of 200 and the maximum of 800
	 * defined beside it.
	 */
	public static final int DEFAULT_INIT_VIDEO_BITRATE = 500;
	public static final int DEFAULT_MAX_VIDEO_BITRATE = 800;
	public static final int DEFAULT_MIN_VIDEO_BITRATE = 200;
	public static final int DEFAULT_FRAME_RATE = 15;
	public static final int DEFAULT_IFRAME_INTERVAL = 3000;
	/**
	 * Presets list height before width: low is 640x480, medium 864x480 and high 1280x720. The low
	 * and medium presets share a height of 480.
	 */
	public static final int RESOLUTION_LOW_HEIGHT = 480;
	public static final int RESOLUTION_LOW_WIDTH = 640;
	public static final int RESOLUTION_MEDIUM_HEIGHT = 480;
	public static final int RESOLUTION_MEDIUM_WIDTH = 864;
	public static final int RESOLUTION_HIGH_HEIGHT = 720;
	public static final int RESOLUTION_HIGH_WIDTH = 1280;

    public static final int REFOCUS_DELAY = 8000; // ms

	/* FILTER_MODE */
	public static final int FILTER_BEAUTY_DISABLE = 0;
	/**
	 * FILTER_USAGE_PREVIEW and FILTER_BEAUTY_DISABLE are both 0, so compare codes only within
	 * their own group.
	 */
	public static final int FILTER_USAGE_PREVIEW = 0;
	public static final int FILTER_USAGE_ENCODE = 1;

	/**
	 * Deprecated alias with the same value (16) as FILTER_BEAUTY_SOFT, so old and new names match
	 * the same code.
	 */
	@Deprecated
	public static final int FILTER_BEAUTY = 16;
	public static final int FILTER_BEAUTY_SOFT = 16;
	
	public static final int FILTER_SKINWHITEN = 17;
	
	/**
	 * Deprecated alias of FILTER_BEAUTY_ILLUSION; both are 18.
	 */
	@Deprecated
	public static final int FILTER_BEAUTY_PLUS = 18;
    public static final int FILTER_BEAUTY_ILLUSION = 18;
    public static final int FILTER_BEAUTY_DENOISE = 19;
    public static final int FILTER_ADD_BLEND = 20;

	/* record event return value */
	public static final int KSYVIDEO_OPEN_STREAM_SUCC = 0;

	/**
	 * Event values are not ordered by stage: init done is 1000, bitrate adjustment 100, send and
	 * bandwidth events 3001 to 3003, and the bandwidth test 4001.
	 */
	public static final int KSYVIDEO_INIT_DONE = 1000;

	public static final int KSYVIDEO_ADJUST_BITRATE = 100;
	@Deprecated
	public static final int KSY_PIP_EXCEPTION = 5001;
	@Deprecated
	public static final int KSY_RENDER_EXCEPTION = 5002;
	/**
	 * These aliases copy the deprecated values 5001 and 5002, so existing comparisons keep working
	 * under either name.
	 */
	public static final int KSYVIDEO_PIP_EXCEPTION = KSY_PIP_EXCEPTION;
	public static final int KSYVIDEO_RENDER_EXCEPTION = KSY_RENDER_EXCEPTION;

	/* bw test */
	public static final int KSYVIDEO_WLD_UPLOAD = 4001;

	public static final int KSYVIDEO_FRAME_DATA_SEND_SLOW = 3001;
	public static final int KSYVIDEO_EST_BW_RAISE = 3002;
	public static final int KSYVIDEO_EST_BW_DROP = 3003;

	/* record error return value begin */
	public static final int KSYVIDEO_OPEN_CAMERA_FAIL = -2001;
	@Deprecated
	public static final int KSYVIDEO_CAMERA_DISABLED = -2002;
	/**
	 * Alias of the deprecated -2002; likewise, the audio start code below equals -2003.
	 */
	public static final int KSYVIDEO_CAMERA_PARAMS_ERROR = KSYVIDEO_CAMERA_DISABLED;
	@Deprecated
	public static final int KSYVIDEO_AUDIO_PERMISSION_DENIED = -2003;
	public static final int KSYVIDEO_AUDIO_START_FAILED = KSYVIDEO_AUDIO_PERMISSION_DENIED;

	/**
	 * Codes from -1003 to -1011 are scattered across codec, connection, DNS, publish and audio
	 * failures, so no range test picks out one kind.
	 */
	public static final int KSYVIDEO_AUDIO_INIT_FAILED = -1008;
	public static final int KSYVIDEO_AUDIO_COVERT_FAILED = -1011;

	public static final int KSYVIDEO_CODEC_GUESS_FORMAT_FAILED = -1005;
	public static final int KSYVIDEO_CODEC_OPEN_FAILED = -1004;

	public static final int KSYVIDEO_ENCODED_FRAMES_FAILED = -1003;

	public static final int KSYVIDEO_CONNECT_BREAK = -1007;
	public static final int KSYVIDEO_CONNECT_FAILED = -1006;

	// dns parse error
	public static final int KSYVIDEO_DNS_PARSE_FAILED = -1009;

	// rtmp publish fail
	public static final int KSYVIDEO_RTMP_PUBLISH_FAILED = -1010;

	/* record error return value end */

}
