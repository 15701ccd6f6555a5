/*
 * Carries one video frame's image bytes and metadata to FFStreamer.sendImgNoException. It also
 * holds the static routine that loads the native libraries the streamer relies on.
 */
package com.ralviria.recordlib.service.streamer;

import android.util.Log;

public class VideoFrame {
	private static final String TAG = "VideoFrame";

    public long timestamp;
	public int imgWidth;
	public int imgHeight;
	public int imgDegree;
	public int mType;
    public int mOrientation;
	public byte[] mData;

	/**
	 * Loads the libraries in a fixed order. The first failure skips every later load and is only
	 * logged, so a partial load surfaces later as native call errors.
	 */
	static public void loadLibrary(){
		try{
			System.loadLibrary("reverb");
			System.loadLibrary("audio_effect");
			System.loadLibrary("Denoise_export");
			System.loadLibrary("ksyyuv");
			System.loadLibrary("ksystreamer");	
		}catch(UnsatisfiedLinkError e){
			Log.d(TAG, "load library failed");
		}
	}
	
	/**
	 * Stores a reference to imageData, not a copy. The degree argument fills both imgDegree and
	 * mOrientation.
	 */
	public void copyImage(byte[] imageData,long frameTimestamp,int w,int h,int type,int degree) {
		timestamp = frameTimestamp;
		imgWidth = w;
		imgHeight = h;
		imgDegree = degree;
		mType = type;
		mOrientation = degree;
		mData = imageData;
	}

	/**
	 * Only drops the Java reference to the image bytes.
	 */
	public void releaseNativeAllocation() {
		mData = null;
	}

}
