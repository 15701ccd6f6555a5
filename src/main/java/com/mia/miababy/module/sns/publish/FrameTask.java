/*
 * Decodes the requested frames of one video on a worker thread and hands each frame to
 * VideoFrameLoader.postFrame with its position in the request list. One retriever serves every
 * request in order and is released at the end.
 */
package com.mia.miababy.module.sns.publish;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;

final class FrameTask implements Runnable {

	private final String path;
	private final ArrayList frames;
	private final VideoFrameLoader.FrameCallback callback;
	private final VideoFrameLoader owner;
	
	FrameTask(VideoFrameLoader loader, String videoPath, ArrayList frames,
			VideoFrameLoader.FrameCallback callback) {
		this.owner = loader;
		this.path = videoPath;
		this.frames = frames;
		this.callback = callback;
	}

	@Override
	public final void run() {

		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(path);

		int index = 0;
		// index counts every request, including skipped null frames, so callers can match each
		// delivered frame to its entry.
		for (VideoFrameLoader.FrameRequest request : (ArrayList<VideoFrameLoader.FrameRequest>) frames) {
			// timeMs is multiplied by 1000 to form the microsecond time getFrameAtTime expects,
			// plus one: 2000 becomes 2000001.
			Bitmap frame = retriever.getFrameAtTime((request.timeMs * 1000) + 1);
			// Mode 1 posts the frame unscaled, even when it is null; other modes drop null frames.
			if (request.mode == 1) {
				owner.postFrame(frame, index, callback);
			} else if (frame != null) {
				int w = (int) (frame.getWidth() * request.scale);
				int h = (int) (frame.getHeight() * request.scale);
				// The scaled copy replaces the source, which is recycled right away; at scale .1 a
				// 1280x720 frame becomes 128x72.
				Bitmap scaled = Bitmap.createScaledBitmap(frame, w, h, false);
				frame.recycle();
				owner.postFrame(scaled, index, callback);
			}
			index++;
		}

		try {
			retriever.release();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}
}
