/*
 * Buffers audio sample frames in an unbounded FIFO between the code that offers them and the code
 * that polls them. Each frame keeps the caller's sample array itself, not a copy.
 */
package com.ralviria.recordlib.service.streamer;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AudioFrameQueue {

	private LinkedBlockingQueue frameQueue;

	public AudioFrameQueue() {
		frameQueue = new LinkedBlockingQueue();
	}

	/**
	 * Returns null straight away when the queue is empty. Otherwise it waits up to 200 ms for a
	 * frame. An interrupt is printed and also yields null.
	 */
	public AudioFrame pollFrame() {
		if (!frameQueue.isEmpty()) {
			try {
				return (AudioFrame) frameQueue.poll(200, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * On a failed offer, the frame's sample reference is cleared so the dropped frame holds no
	 * array.
	 */
	public void offerFrame(short samples[], int sampleNum, long timestamp) {
		AudioFrame frame = new AudioFrame();
		frame.samples = samples;
		frame.length = sampleNum;
		frame.timestamp = timestamp;

		boolean result = frameQueue.offer(frame);
		if (result == false) {
			// offer audioFrame failed
			frame.samples = null;
		}
	}

	/**
	 * Drains every queued frame and clears its sample reference.
	 */
	public void clearFrames() {
		while (frameQueue.size() > 0) {
			AudioFrame frame = (AudioFrame) frameQueue.poll();
			frame.samples = null;
		}
	}
}
