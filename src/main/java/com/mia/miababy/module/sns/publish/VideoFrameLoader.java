/*
 * Extracts video frames off the main thread and returns them on the main thread. loadFrames and
 * loadFrame turn their input into FrameRequest lists. extractFrames runs a FrameTask for each
 * list, and FrameTask feeds each bitmap back through postFrame, which posts a FrameDeliverTask to
 * the main-looper handler. A shared instance is built in the static initializer, but the
 * constructor is public too.
 */
package com.mia.miababy.module.sns.publish;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VideoFrameLoader {

	private Handler handler;
	private static VideoFrameLoader instance;

	static {
		instance = new VideoFrameLoader();
	}
	
	public static VideoFrameLoader getInstance() {
		return instance;
	}
	
	public VideoFrameLoader() {
		// The handler is bound to the main looper, so callbacks run on the UI thread whatever
		// thread decodes.
		handler = new Handler(Looper.getMainLooper());
	}

	public interface FrameCallback {
		void onFrame(Bitmap frame, int index);
	}

	public final class FrameRequest {
		/**
		 * mode 1 delivers the full frame even if null; any other value scales it by scale and
		 * skips nulls.
		 */
		int mode;
		long timeMs;
		float scale;
	}
	
	public final void loadFrames(String videoPath, long[] frames, FrameCallback callback) {

		ArrayList<FrameRequest> list = new ArrayList<FrameRequest>();

		// Always seven thumbnails, taken from the first seven entries of frames.
		for (int i = 0; i < 7; i++) {
			// frames must hold at least seven entries, or this throws
			// ArrayIndexOutOfBoundsException.
			long microsecond = frames[i];
			FrameRequest frame = new FrameRequest();
			frame.mode = 2;
			frame.timeMs = microsecond;
			// Thumbnails shrink to a tenth of the frame's width and height.
			frame.scale = .1f;
			list.add(frame);
		}

		extractFrames(videoPath, list, callback);
	}

	public final void loadFrame(String videoPath, long microsecond, FrameCallback callback) {

		ArrayList<FrameRequest> list = new ArrayList<FrameRequest>();

		FrameRequest request = new FrameRequest();
		request.mode = 1;
		request.timeMs = microsecond;
		request.scale = 1.f;
		list.add(request);

		extractFrames(videoPath, list, callback);
	}

	private void extractFrames(String videoPath, ArrayList<FrameRequest> frames, FrameCallback callback) {
		// Each call gets its own single-thread executor, so separate loads run concurrently.
		// Calling shutdown after execute lets the queued task finish and then ends the thread.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new FrameTask(this, videoPath, frames, callback));
		executor.shutdown();
	}

	void postFrame(Bitmap frame, int index, FrameCallback callback) {
		// With a null callback the frame is dropped.
		if (callback != null) {
			handler.post(new FrameDeliverTask(this, callback, frame, index));
		}
	}
}
