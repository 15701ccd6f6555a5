/*
 * Holds the settings for recording to an MP3 file at outputPath, with 44100 Hz as the default
 * sample rate, and exposes static native encoder calls from the mp3lame library, which loads when
 * the class initializes. start2 gives the instance to an EncodeThread, and stop clears the
 * recording flag.
 */
package com.mia.miababy.util;

import android.os.Handler;

public class MP3Recorder {
	boolean stopping = false;
	public int bufferSize = 2000;
	boolean recording = false;
	Handler handler;
	String outputPath;
	int sampleRate;

	public MP3Recorder(String outputPath) {
		this.outputPath = outputPath;
		this.sampleRate = 44100;
	}

	public final void setHandler(Handler handler) {
		this.handler = handler;
	}

	public final void start2() {
		if (recording) {
			return;
		}
		Thread t = new EncodeThread(this);
		t.start();
	}

	public final void stop() {
		recording = false;
	}

	public static native void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality);

	public static void initEncoder(int inSampleRate, int outSampleRate) {
		// Passes one input channel, an output bitrate of 32 and a quality of 7.
		init(inSampleRate, 1, outSampleRate, 32, 7);
	}

	public static native int flush(byte[] mp3buf);

	public static native void close();

	public static native int encode(short[] buffer_l, short[] buffer_r,
			int samples, byte[] mp3buf);

	static {
		System.loadLibrary("mp3lame");
	}
}
