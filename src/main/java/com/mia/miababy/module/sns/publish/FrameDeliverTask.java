/*
 * Carries one extracted frame and its request position from the frame-loading worker to the
 * caller's callback; VideoFrameLoader.postFrame posts it to a main-looper Handler, so run executes
 * on the main thread.
 */
package com.mia.miababy.module.sns.publish;

import android.graphics.Bitmap;

// Delivers a bitmap to the callback on the main thread.
final class FrameDeliverTask implements Runnable {
	private final Bitmap bitmap;
	private final int index;
	private final VideoFrameLoader.FrameCallback callback;
	private final VideoFrameLoader owner;

	FrameDeliverTask(VideoFrameLoader loader, VideoFrameLoader.FrameCallback
			videoFrameCallback, Bitmap bitmap, int i) {
		owner = loader;
		callback = videoFrameCallback;
		this.bitmap = bitmap;
		index = i;
	}

	@Override
	public final void run() {
		callback.onFrame(bitmap, index);
	}
}
