/*
 * Declares static native encoder calls that write into byte buffers and are implemented in the
 * mia_lame library, which the static block loads when the class is first initialized.
 */
package com.mia.miababy.utils.jni;

/**
 * Lame编码类
 * 
 */
public class Lame {
	static {
		System.loadLibrary("mia_lame");
	}
	
	public native static int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);
	public native static int flush(byte[] mp3buf);
	public native static void init(int in_samplerate, int out_channel, int out_samplerate, int out_bitrate, int quality);
	public native static void close();
}
