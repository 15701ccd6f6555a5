package com.mia.miababy.module.live.view;

import android.view.ScaleGestureDetector;

/**
 * 摄像头预览缩放回调
 */
final class PreviewScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	final CameraPreviewFrameView view;

	private float scaleFactor = 1f;

	PreviewScaleGestureListener(CameraPreviewFrameView view) {
		this.view = view;
	}

	@Override
	public final boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public final boolean onScale(ScaleGestureDetector detector) {
		this.scaleFactor *= detector.getScaleFactor();

		// Don't let the object get too small or too large.
		this.scaleFactor = Math.max(0.01f, Math.min(this.scaleFactor, 1.0f));

		if(view.listener != null) {
			CameraPreviewFrameView.FrameTouchListener listener = view.listener;

		}

		return false;
	}
}
