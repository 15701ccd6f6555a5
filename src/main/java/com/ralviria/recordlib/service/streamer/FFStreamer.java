/*
 * Java face of a native streaming engine. The static block loads the shared libraries, and the
 * constructor then allocates a native session with server, size, bitrate and sample rates. After
 * that the setters, start/stop and the send methods drive it, and release() frees it. Status
 * events come back through postEventFromNative and are forwarded to the StreamStatusEventHandler
 * singleton.
 */
package com.ralviria.recordlib.service.streamer;

import android.util.Log;

import com.ralviria.recordlib.service.stats.StreamStatusEventHandler;

import java.lang.ref.WeakReference;
import java.nio.Buffer;

public class FFStreamer {
	static {
		// The native libraries must be loaded before any native method below is first called.
		VideoFrame.loadLibrary();
	}
	
	private native boolean nativeAllocate(String server, int width, int height,
			int initVBitrate, int sampleRate, int sampleRateCvt, String notify);
	private native boolean nativeDeallocate();
	private native void sendVideo(long timestamp, int width, int height,int degree,
                                  int encoded_num, int cur_orientation, byte[] data)
			throws StreamerException;
	
	/**
	 * The first argument is cast to WeakReference, so any other object type fails with
	 * ClassCastException. Once the referent is collected, the event is logged and dropped instead
	 * of being emitted.
	 */
	@SuppressWarnings("unused")
	private void postEventFromNative(Object streamer_weak_ref, int what,
                                     int arg1, int arg2, String notify) {
		Object streamer = ((WeakReference) streamer_weak_ref).get();
		if (streamer == null) {
			Log.e("QYRecordClient", "Weak Ref is null.");
			return;
		}
		StreamStatusEventHandler.getInstance().emitEvent(what, arg1, arg2, notify);
	}

	public native int getActualHeight();

	public native int getActualWidth();

	public native int getAudioBitrate();

	public native int getAudioChannels();

	public native int getAudioCodec();

	public native int getConnectTime();

	public native float getCurrentBitrate();

	public native long getCurrentUnixTime();

	public native int getDnsParseTime();

	public native int getDroppedFrameCount();

	public native long getEncodedFrames();
	
	public native int getEstimateBandWidth();

	public native int getFrameNumber();

	public native double getFrameRate();
	
	public native int getImageHeight();

	public native int getImageWidth();

	public native int getInitVideoBitrate();
	
	public native String getRtmpHostIP();

	public native int getSampleFormat();

	public native int getSampleRate();

	public native int getUploadedKBytes();

	public native int getVideoCodec();

	public native double getVideoQuality();

	/**
	 * The boolean from nativeAllocate is not kept, so constructing an instance does not report
	 * whether allocation worked.
	 */
	public FFStreamer(String server, int width, int height,
                      int initVBitrate, int sampleRate, int sampleRateCvt, String notify) {
		nativeAllocate(server, width, height, initVBitrate, sampleRate,
				sampleRateCvt, notify);
	}

	/**
	 * Frees the native session created by the constructor.
	 */
	public void release() {
		nativeDeallocate();
	}

	/**
	 * Unlike sendImgNoException, this reports its outcome as a boolean rather than an exception.
	 */
	public native boolean sendAudio(Buffer buffer, int size, int connectTime,
			long timestamp);

	/**
	 * Unpacks a VideoFrame into sendVideo's arguments: mType goes in as encoded_num and
	 * mOrientation as cur_orientation. A StreamerException is printed and swallowed, so one failed
	 * frame does not stop the caller.
	 */
	public void sendImgNoException(VideoFrame frame) {
		try{
			sendVideo(frame.timestamp, frame.imgWidth, frame.imgHeight,frame.imgDegree, frame.mType, frame.mOrientation, frame.mData);
		}catch (StreamerException e) {
			e.printStackTrace();
		}
	}

	public native void setAudioBitrate(int bitrate);

	public native void setAudioChannels(int channels);

	public native void setAudioCodec(int codec);

	public native void setFrameNumber(int frameNumber);

	public native void setFrameRate(double frameRate);

	public native void setImageHeight(int height);

	public native void setImageWidth(int width);

	public native void setInitVideoBitrate(int bitrate);
	
	public native void setIsBeauty(boolean isBeauty);
	
	public native void setIsSlightBeauty(boolean isSlightBeauty);

	public native void setIsFrontCamera(boolean isFrontCamera);

	public native void setAutoAdjustBitrate(boolean autoAdjust);
	
	public native void setMinVideoBitrate(int bitrate);

	public native void setMaxVideoBitrate(int bitrate);

	public native void setSampleFormat(int sampleFormat);

	/**
	 * Takes the same pair of rates that the constructor receives as sampleRate and sampleRateCvt.
	 */
	public native void setSampleRate(int sampleRate,int sampleRateCvt);

	public native void setTimestamp(long timeStamp);

	public native void setVideoCodec(int codec);

	public native void setVideoQuality(double quality);
	
	public native void setNativeLog(boolean log);
	
	public native void start();

	public native void stop();

	public native void setWeakReference(Object arc);

	public native void setMuteAudio(boolean mute);
	
	public native void setFrontCameraMirror(boolean mirror);
	
	public native void setIFrameInterval(int second);
	
	/**
	 * Takes a pixel array sized w by h plus fill width, height and x offset; setWmiTime has the
	 * identical signature.
	 */
	public native void setWmiLogo(int y[], int w, int h, int fillWidth,
			int fillHeight, int fillX);
	
	public native void setWmiTime(int y[], int w, int h, int fillWidth,
			int fillHeight, int fillX);
	
	public native void setLogInterval(int second);
	
	public native void setOrientation(int orientation);
	
}
